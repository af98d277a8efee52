/*
 * Exposes the string IlModule.getVector returns as a Provider<String>, resolving a Context from
 * its supplier on every get and passing it to the module.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class IlModule_GetVectorFactory implements Provider<String> {
 private final IlModule module;

 private final Provider<Context> contextProvider;

 public IlModule_GetVectorFactory(IlModule module, Provider<Context> contextProvider) {
  this.module = module;
  this.contextProvider = contextProvider;
 }

 public static IlModule_GetVectorFactory create(IlModule module,
     Provider<Context> contextProvider) {
  return new IlModule_GetVectorFactory(module, contextProvider);
 }

 public static String getVector(IlModule instance, Context context) {
  // A null from the module becomes a NullPointerException with this message, so anyone injecting
  // the vector never sees null.
  return Objects.requireNonNull(instance.getVector(context), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public String get() {
  return getVector(module, contextProvider.get());
 }
}
