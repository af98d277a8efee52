/*
 * Supplies IlMediaCompositionRemoteDataSource through javax.inject: get resolves an
 * IlMediaCompositionService from its supplier and passes it to newInstance, which constructs a new
 * data source on every call, so any sharing of instances depends on how this factory is wrapped.
 */
package ch.srg.dataProvider.integrationlayer.data.source.remote;

import ch.srg.dataProvider.integrationlayer.requests.IlMediaCompositionService;

import javax.inject.Provider;

public final class IlMediaCompositionRemoteDataSource_Factory implements Provider<IlMediaCompositionRemoteDataSource> {
 private final Provider<IlMediaCompositionService> ilMediaCompositionServiceProvider;

 public IlMediaCompositionRemoteDataSource_Factory(
     Provider<IlMediaCompositionService> ilMediaCompositionServiceProvider) {
  this.ilMediaCompositionServiceProvider = ilMediaCompositionServiceProvider;
 }

 public static IlMediaCompositionRemoteDataSource_Factory create(
     Provider<IlMediaCompositionService> ilMediaCompositionServiceProvider) {
  return new IlMediaCompositionRemoteDataSource_Factory(ilMediaCompositionServiceProvider);
 }

 public static IlMediaCompositionRemoteDataSource newInstance(
     IlMediaCompositionService ilMediaCompositionService) {
  return new IlMediaCompositionRemoteDataSource(ilMediaCompositionService);
 }

 @Override
 public IlMediaCompositionRemoteDataSource get() {
  // The service supplier is asked again on each get, so two data sources share a service only if
  // that supplier returns the same one.
  return newInstance(ilMediaCompositionServiceProvider.get());
 }
}
