package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;

import hf.Gson;

import java.util.Objects;

import si.RetrofitBase;

import wg.Supplier;

import wh.HttpClient;

public final class IlModule_ProvideRetrofitBaseFactory implements Supplier<RetrofitBase> {
 private final IlModule module;

 private final Supplier<SRGUrlFactory> urlFactoryProvider;

 private final Supplier<HttpClient> httpClientProvider;

 private final Supplier<Gson> gsonProvider;

 public IlModule_ProvideRetrofitBaseFactory(IlModule module,
     Supplier<SRGUrlFactory> urlFactoryProvider, Supplier<HttpClient> httpClientProvider,
     Supplier<Gson> gsonProvider) {
  this.module = module;
  this.urlFactoryProvider = urlFactoryProvider;
  this.httpClientProvider = httpClientProvider;
  this.gsonProvider = gsonProvider;
 }

 public static IlModule_ProvideRetrofitBaseFactory create(IlModule module,
     Supplier<SRGUrlFactory> urlFactoryProvider, Supplier<HttpClient> httpClientProvider,
     Supplier<Gson> gsonProvider) {
  return new IlModule_ProvideRetrofitBaseFactory(module, urlFactoryProvider, httpClientProvider, gsonProvider);
 }

 /**
  * The module combines the url factory, client and Gson into one RetrofitBase. A null result
  * throws NullPointerException with the given message.
  */
 public static RetrofitBase provideRetrofitBase(IlModule instance, SRGUrlFactory srgUrlFactory,
     HttpClient okHttpClient, Gson gson) {
  return Objects.requireNonNull(instance.provideRetrofitBase(srgUrlFactory, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public RetrofitBase get() {
  // Each get() resolves all three suppliers before calling the module, so a failure in any of them
  // surfaces here.
  return provideRetrofitBase(module, urlFactoryProvider.get(), httpClientProvider.get(), gsonProvider.get());
 }
}
