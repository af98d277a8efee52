package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;

import java.util.Objects;

import si.RetrofitBase;

import wg.Supplier;

public final class IlModule_ProvideMediaCompositionServiceFactory implements Supplier<IlMediaCompositionService> {
 private final IlModule module;

 private final Supplier<RetrofitBase> retrofitProvider;

 public IlModule_ProvideMediaCompositionServiceFactory(IlModule module,
     Supplier<RetrofitBase> retrofitProvider) {
  this.module = module;
  this.retrofitProvider = retrofitProvider;
 }

 public static IlModule_ProvideMediaCompositionServiceFactory create(IlModule module,
     Supplier<RetrofitBase> retrofitProvider) {
  return new IlModule_ProvideMediaCompositionServiceFactory(module, retrofitProvider);
 }

 /**
  * Throws NullPointerException if the module returns null for the media composition service.
  */
 public static IlMediaCompositionService provideMediaCompositionService(IlModule instance,
     RetrofitBase retrofit) {
  return Objects.requireNonNull(instance.provideMediaCompositionService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public IlMediaCompositionService get() {
  // Built from the RetrofitBase supplier, the same kind of input the IlService supplier uses. The
  // supplier is consulted on each get().
  return provideMediaCompositionService(module, retrofitProvider.get());
 }
}
