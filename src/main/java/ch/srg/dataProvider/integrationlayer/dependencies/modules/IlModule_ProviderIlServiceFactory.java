/*
 * Supplies an IlService by giving IlModule.providerIlService a Retrofit from the stored supplier,
 * with the static method doing the module call and the null check.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.requests.IlService;

import java.util.Objects;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class IlModule_ProviderIlServiceFactory implements Provider<IlService> {
 private final IlModule module;

 /**
  * Kept as a supplier rather than a Retrofit, so the Retrofit is resolved lazily.
  */
 private final Provider<Retrofit> retrofitProvider;

 public IlModule_ProviderIlServiceFactory(IlModule module,
     Provider<Retrofit> retrofitProvider) {
  this.module = module;
  this.retrofitProvider = retrofitProvider;
 }

 public static IlModule_ProviderIlServiceFactory create(IlModule module,
     Provider<Retrofit> retrofitProvider) {
  return new IlModule_ProviderIlServiceFactory(module, retrofitProvider);
 }

 public static IlService providerIlService(IlModule instance, Retrofit retrofit) {
  // A null service from the module throws NullPointerException with this message rather than being
  // handed on.
  return Objects.requireNonNull(instance.providerIlService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public IlService get() {
  // The Retrofit supplier is consulted on every get().
  return providerIlService(module, retrofitProvider.get());
 }
}
