package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import java.util.Objects;

import wg.Supplier;

import wh.HttpClient;

public final class IlModule_ProvideHttpClientFactory implements Supplier<HttpClient> {
 private final IlModule module;

 private final Supplier<HttpClient.Builder> builderProvider;

 public IlModule_ProvideHttpClientFactory(IlModule module,
     Supplier<HttpClient.Builder> builderProvider) {
  this.module = module;
  this.builderProvider = builderProvider;
 }

 public static IlModule_ProvideHttpClientFactory create(IlModule module,
     Supplier<HttpClient.Builder> builderProvider) {
  return new IlModule_ProvideHttpClientFactory(module, builderProvider);
 }

 /**
  * A null client from the module fails here with NullPointerException rather than reaching
  * callers.
  */
 public static HttpClient provideHttpClient(IlModule instance, HttpClient.Builder builder) {
  return Objects.requireNonNull(instance.provideHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public HttpClient get() {
  // Each call pulls a builder from its supplier and hands it to the module to finish.
  return provideHttpClient(module, builderProvider.get());
 }
}
