package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.dataProvider.integrationlayer.requests.TokenService;

import java.util.Objects;

import wg.Supplier;

import wh.HttpClient;

/**
 * Unlike the IlService and media composition suppliers, the token service is built from the url
 * factory and HTTP client directly, not from RetrofitBase.
 */
public final class IlModule_ProvideTokenServiceFactory implements Supplier<TokenService> {
 private final IlModule module;

 private final Supplier<SRGUrlFactory> urlFactoryProvider;

 private final Supplier<HttpClient> httpClientProvider;

 public IlModule_ProvideTokenServiceFactory(IlModule module,
     Supplier<SRGUrlFactory> urlFactoryProvider, Supplier<HttpClient> httpClientProvider) {
  this.module = module;
  this.urlFactoryProvider = urlFactoryProvider;
  this.httpClientProvider = httpClientProvider;
 }

 public static IlModule_ProvideTokenServiceFactory create(IlModule module,
     Supplier<SRGUrlFactory> urlFactoryProvider, Supplier<HttpClient> httpClientProvider) {
  return new IlModule_ProvideTokenServiceFactory(module, urlFactoryProvider, httpClientProvider);
 }

 public static TokenService provideTokenService(IlModule instance, SRGUrlFactory srgUrlFactory,
     HttpClient okHttpClient) {
  // A null service from the module throws NullPointerException here.
  return Objects.requireNonNull(instance.provideTokenService(srgUrlFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public TokenService get() {
  return provideTokenService(module, urlFactoryProvider.get(), httpClientProvider.get());
 }
}
