/*
 * Supplies an IlDataProviderRemote made by IlModule.providerIlDataProviderRemote from an
 * IlDataProvider, which get takes from its supplier on each call.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import ch.srg.dataProvider.integrationlayer.data.source.remote.IlDataProviderRemote;
import ch.srg.dataProvider.integrationlayer.requests.IlDataProvider;

import java.util.Objects;

import javax.inject.Provider;

public final class IlModule_ProviderIlDataProviderRemoteFactory implements Provider<IlDataProviderRemote> {
 private final IlModule module;

 /**
  * Resolved only in get, so the IlDataProvider is fetched when a remote is requested, not when
  * this factory is built.
  */
 private final Provider<IlDataProvider> ilDataProviderProvider;

 public IlModule_ProviderIlDataProviderRemoteFactory(IlModule module,
     Provider<IlDataProvider> ilDataProviderProvider) {
  this.module = module;
  this.ilDataProviderProvider = ilDataProviderProvider;
 }

 public static IlModule_ProviderIlDataProviderRemoteFactory create(IlModule module,
     Provider<IlDataProvider> ilDataProviderProvider) {
  return new IlModule_ProviderIlDataProviderRemoteFactory(module, ilDataProviderProvider);
 }

 public static IlDataProviderRemote providerIlDataProviderRemote(IlModule instance,
     IlDataProvider ilDataProvider) {
  // A null from the module turns into a NullPointerException with this message, so nothing
  // injected from here holds a null remote.
  return Objects.requireNonNull(instance.providerIlDataProviderRemote(ilDataProvider), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public IlDataProviderRemote get() {
  return providerIlDataProviderRemote(module, ilDataProviderProvider.get());
 }
}
