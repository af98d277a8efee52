/*
 * Supplies TokenService by passing an SRGUrlFactory and an OkHttpClient, fetched from their
 * suppliers on each get, to IlModule.provideTokenService, and rejects a null service.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.SRGUrlFactory;
import ch.srg.dataProvider.integrationlayer.requests.TokenService;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Unlike the IlService and media composition suppliers, the token service is built from the url
 * factory and HTTP client directly, not from Retrofit.
 */
public final class IlModule_ProvideTokenServiceFactory implements Provider<TokenService> {
 private final IlModule module;

 private final Provider<SRGUrlFactory> urlFactoryProvider;

 private final Provider<OkHttpClient> httpClientProvider;

 /**
  * The constructor only stores the module and suppliers; no input is resolved until get.
  */
 public IlModule_ProvideTokenServiceFactory(IlModule module,
     Provider<SRGUrlFactory> urlFactoryProvider, Provider<OkHttpClient> httpClientProvider) {
  this.module = module;
  this.urlFactoryProvider = urlFactoryProvider;
  this.httpClientProvider = httpClientProvider;
 }

 public static IlModule_ProvideTokenServiceFactory create(IlModule module,
     Provider<SRGUrlFactory> urlFactoryProvider, Provider<OkHttpClient> httpClientProvider) {
  return new IlModule_ProvideTokenServiceFactory(module, urlFactoryProvider, httpClientProvider);
 }

 public static TokenService provideTokenService(IlModule instance, SRGUrlFactory srgUrlFactory,
     OkHttpClient okHttpClient) {
  // A null from the module becomes a NullPointerException here, so nothing receiving a
  // TokenService from this factory has to check for null.
  return Objects.requireNonNull(instance.provideTokenService(srgUrlFactory, okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public TokenService get() {
  // The url factory is resolved before the client, in argument order; both are asked again on each
  // get.
  return provideTokenService(module, urlFactoryProvider.get(), httpClientProvider.get());
 }
}
