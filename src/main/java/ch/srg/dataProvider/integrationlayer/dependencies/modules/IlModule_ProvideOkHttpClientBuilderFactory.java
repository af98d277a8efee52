package ch.srg.dataProvider.integrationlayer.dependencies.modules;

import android.app.Application;
import android.content.Context;

import java.util.Objects;

import wg.Supplier;

import wh.HttpClient;

public final class IlModule_ProvideOkHttpClientBuilderFactory implements Supplier<HttpClient.Builder> {
 private final IlModule module;

 private final Supplier<Context> contextProvider;

 private final Supplier<Application> applicationProvider;

 private final Supplier<String> vectorProvider;

 public IlModule_ProvideOkHttpClientBuilderFactory(IlModule module,
     Supplier<Context> contextProvider, Supplier<Application> applicationProvider,
     Supplier<String> vectorProvider) {
  this.module = module;
  this.contextProvider = contextProvider;
  this.applicationProvider = applicationProvider;
  this.vectorProvider = vectorProvider;
 }

 public static IlModule_ProvideOkHttpClientBuilderFactory create(IlModule module,
     Supplier<Context> contextProvider, Supplier<Application> applicationProvider,
     Supplier<String> vectorProvider) {
  return new IlModule_ProvideOkHttpClientBuilderFactory(module, contextProvider, applicationProvider, vectorProvider);
 }

 /**
  * Arguments go to the module in the order context, application, vector. Application is itself a
  * Context, so passing it in the first slot would still compile.
  */
 public static HttpClient.Builder provideOkHttpClientBuilder(IlModule instance, Context context,
     Application application, String vector) {
  return Objects.requireNonNull(instance.provideOkHttpClientBuilder(context, application, vector), "Cannot return null from a non-@Nullable @Provides method");
 }

 @Override
 public HttpClient.Builder get() {
  // All three suppliers are resolved on every call. The vector string comes from a
  // Supplier<String> rather than from this module directly.
  return provideOkHttpClientBuilder(module, contextProvider.get(), applicationProvider.get(), vectorProvider.get());
 }
}
