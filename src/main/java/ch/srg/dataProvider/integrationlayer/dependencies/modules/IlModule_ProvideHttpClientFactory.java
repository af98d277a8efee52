/*
 * Turns an OkHttpClient.Builder from its supplier into an OkHttpClient by calling
 * IlModule.provideHttpClient, rejecting a null result with a NullPointerException.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class IlModule_ProvideHttpClientFactory implements Provider<OkHttpClient> {
 private final IlModule module;

 private final Provider<OkHttpClient.Builder> builderProvider;

 public IlModule_ProvideHttpClientFactory(IlModule module,
     Provider<OkHttpClient.Builder> builderProvider) {
  this.module = module;
  this.builderProvider = builderProvider;
 }

 public static IlModule_ProvideHttpClientFactory create(IlModule module,
     Provider<OkHttpClient.Builder> builderProvider) {
  return new IlModule_ProvideHttpClientFactory(module, builderProvider);
 }

 public static OkHttpClient provideHttpClient(IlModule instance, OkHttpClient.Builder builder) {
  return Objects.requireNonNull(instance.provideHttpClient(builder), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public OkHttpClient get() {
  // The builder supplier is asked on each get, so whether clients share one builder depends on
  // that supplier, not on this class.
  return provideHttpClient(module, builderProvider.get());
 }
}
