/*
 * Supplies IlMediaCompositionService by passing a Retrofit from its supplier to
 * IlModule.provideMediaCompositionService; the static method holds the module call and the null
 * check, and get only gathers the inputs.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;

import java.util.Objects;

import retrofit2.Retrofit;

import javax.inject.Provider;

public final class IlModule_ProvideMediaCompositionServiceFactory implements Provider<IlMediaCompositionService> {
 private final IlModule module;

 /**
  * The module is fixed at construction, while the Retrofit is fetched per call.
  */
 private final Provider<Retrofit> retrofitProvider;

 public IlModule_ProvideMediaCompositionServiceFactory(IlModule module,
     Provider<Retrofit> retrofitProvider) {
  this.module = module;
  this.retrofitProvider = retrofitProvider;
 }

 public static IlModule_ProvideMediaCompositionServiceFactory create(IlModule module,
     Provider<Retrofit> retrofitProvider) {
  return new IlModule_ProvideMediaCompositionServiceFactory(module, retrofitProvider);
 }

 public static IlMediaCompositionService provideMediaCompositionService(IlModule instance,
     Retrofit retrofit) {
  // A null from the module throws NullPointerException here, so any consumer injected from this
  // factory never receives a null service.
  return Objects.requireNonNull(instance.provideMediaCompositionService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public IlMediaCompositionService get() {
  // Built from the Retrofit supplier, the same kind of input the IlService supplier uses. The
  // supplier is consulted on each get().
  return provideMediaCompositionService(module, retrofitProvider.get());
 }
}
