/*
 * Builds an OkHttpClient.Builder by handing a Context, the Application and a vector string to
 * IlModule.provideOkHttpClientBuilder. The three inputs come from separate suppliers fixed at
 * construction, and the static method performs the module call plus a null check.
 */
package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class IlModule_ProvideOkHttpClientBuilderFactory implements Provider<OkHttpClient.Builder> {
 private final IlModule module;

 private final Provider<Context> contextProvider;

 private final Provider<Application> applicationProvider;

 /**
  * Holds the string the builder call receives as vector; nothing here checks it, so its content is
  * whatever that supplier returns.
  */
 private final Provider<String> vectorProvider;

 public IlModule_ProvideOkHttpClientBuilderFactory(IlModule module,
     Provider<Context> contextProvider, Provider<Application> applicationProvider,
     Provider<String> vectorProvider) {
  this.module = module;
  this.contextProvider = contextProvider;
  this.applicationProvider = applicationProvider;
  this.vectorProvider = vectorProvider;
 }

 public static IlModule_ProvideOkHttpClientBuilderFactory create(IlModule module,
     Provider<Context> contextProvider, Provider<Application> applicationProvider,
     Provider<String> vectorProvider) {
  return new IlModule_ProvideOkHttpClientBuilderFactory(module, contextProvider, applicationProvider, vectorProvider);
 }

 public static OkHttpClient.Builder provideOkHttpClientBuilder(IlModule instance, Context context,
     Application application, String vector) {
  // A null builder from the module throws NullPointerException with this message rather than being
  // handed to consumers.
  return Objects.requireNonNull(instance.provideOkHttpClientBuilder(context, application, vector), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public OkHttpClient.Builder get() {
  // All three suppliers are resolved on every call. The vector string comes from a
  // Provider<String> rather than from this module directly.
  return provideOkHttpClientBuilder(module, contextProvider.get(), applicationProvider.get(), vectorProvider.get());
 }
}
