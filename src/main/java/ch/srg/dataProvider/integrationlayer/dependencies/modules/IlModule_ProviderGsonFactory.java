/*
 * Exposes IlModule.providerGson as a Provider<Gson>; it needs no inputs besides the module, and
 * each get calls the module again.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

public final class IlModule_ProviderGsonFactory implements Provider<Gson> {
 private final IlModule module;

 public IlModule_ProviderGsonFactory(IlModule module) {
  this.module = module;
 }

 public static IlModule_ProviderGsonFactory create(IlModule module) {
  return new IlModule_ProviderGsonFactory(module);
 }

 public static Gson providerGson(IlModule instance) {
  // A null Gson throws NullPointerException with this message instead of being injected.
  return Objects.requireNonNull(instance.providerGson(), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public Gson get() {
  return providerGson(module);
 }
}
