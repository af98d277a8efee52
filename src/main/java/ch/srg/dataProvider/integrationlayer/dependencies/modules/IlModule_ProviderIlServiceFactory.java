package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.requests.IlService;

import java.util.Objects;

import si.RetrofitBase;

import wg.Supplier;

public final class IlModule_ProviderIlServiceFactory implements Supplier<IlService> {
 private final IlModule module;

 private final Supplier<RetrofitBase> retrofitProvider;

 public IlModule_ProviderIlServiceFactory(IlModule module,
     Supplier<RetrofitBase> retrofitProvider) {
  this.module = module;
  this.retrofitProvider = retrofitProvider;
 }

 public static IlModule_ProviderIlServiceFactory create(IlModule module,
     Supplier<RetrofitBase> retrofitProvider) {
  return new IlModule_ProviderIlServiceFactory(module, retrofitProvider);
 }

 /**
  * Throws NullPointerException if the module returns null for the service.
  */
 public static IlService providerIlService(IlModule instance, RetrofitBase retrofit) {
  return Objects.requireNonNull(instance.providerIlService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public IlService get() {
  // The RetrofitBase supplier is consulted on every get().
  return providerIlService(module, retrofitProvider.get());
 }
}
