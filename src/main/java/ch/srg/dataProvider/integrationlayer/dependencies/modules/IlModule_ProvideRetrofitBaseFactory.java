/*
 * Supplies a Retrofit assembled by IlModule.provideRetrofitBase from an SRGUrlFactory, an
 * OkHttpClient and a Gson, each pulled from its own supplier. get resolves the three inputs and
 * passes them, with the stored module, to the static method, which does the module call and the
 * null check.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;

import com.google.gson.Gson;

import java.util.Objects;

import retrofit2.Retrofit;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class IlModule_ProvideRetrofitBaseFactory implements Provider<Retrofit> {
 private final IlModule module;

 /**
  * The three suppliers are consulted only inside get, so nothing is resolved when this factory is
  * created.
  */
 private final Provider<SRGUrlFactory> urlFactoryProvider;

 private final Provider<OkHttpClient> httpClientProvider;

 private final Provider<Gson> gsonProvider;

 public IlModule_ProvideRetrofitBaseFactory(IlModule module,
     Provider<SRGUrlFactory> urlFactoryProvider, Provider<OkHttpClient> httpClientProvider,
     Provider<Gson> gsonProvider) {
  this.module = module;
  this.urlFactoryProvider = urlFactoryProvider;
  this.httpClientProvider = httpClientProvider;
  this.gsonProvider = gsonProvider;
 }

 public static IlModule_ProvideRetrofitBaseFactory create(IlModule module,
     Provider<SRGUrlFactory> urlFactoryProvider, Provider<OkHttpClient> httpClientProvider,
     Provider<Gson> gsonProvider) {
  return new IlModule_ProvideRetrofitBaseFactory(module, urlFactoryProvider, httpClientProvider, gsonProvider);
 }

 /**
  * The module combines the url factory, client and Gson into one Retrofit. A null result
  * throws NullPointerException with the given message.
  */
 public static Retrofit provideRetrofitBase(IlModule instance, SRGUrlFactory srgUrlFactory,
     OkHttpClient okHttpClient, Gson gson) {
  return Objects.requireNonNull(instance.provideRetrofitBase(srgUrlFactory, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public Retrofit get() {
  // Arguments are evaluated left to right, so the url factory is obtained before the client, and
  // the client before Gson.
  return provideRetrofitBase(module, urlFactoryProvider.get(), httpClientProvider.get(), gsonProvider.get());
 }
}
