/*
 * Supplies the IlDataProvider that IlModule.provideIlDataProvider builds around an IlService,
 * taking the service from its supplier each time get runs.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.requests.IlDataProvider;
import ch.srg.dataProvider.integrationlayer.requests.IlService;

import java.util.Objects;

import javax.inject.Provider;

public final class IlModule_ProvideIlDataProviderFactory implements Provider<IlDataProvider> {
 private final IlModule module;

 /**
  * Read only inside get, so the service is resolved lazily, at the moment an IlDataProvider is
  * requested.
  */
 private final Provider<IlService> ilServiceProvider;

 public IlModule_ProvideIlDataProviderFactory(IlModule module,
     Provider<IlService> ilServiceProvider) {
  this.module = module;
  this.ilServiceProvider = ilServiceProvider;
 }

 public static IlModule_ProvideIlDataProviderFactory create(IlModule module,
     Provider<IlService> ilServiceProvider) {
  return new IlModule_ProvideIlDataProviderFactory(module, ilServiceProvider);
 }

 public static IlDataProvider provideIlDataProvider(IlModule instance, IlService ilService) {
  // The static form lets callers that already hold a module and service skip the supplier; a null
  // result throws NullPointerException instead of being injected.
  return Objects.requireNonNull(instance.provideIlDataProvider(ilService), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public IlDataProvider get() {
  return provideIlDataProvider(module, ilServiceProvider.get());
 }
}
