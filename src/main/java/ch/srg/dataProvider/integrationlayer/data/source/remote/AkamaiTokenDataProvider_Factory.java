/*
 * Supplies AkamaiTokenDataProvider to javax.inject consumers: get pulls a TokenService from the
 * stored supplier on each call and hands it to newInstance, which constructs a fresh provider
 * every time.
 */
package ch.srg.dataProvider.integrationlayer.data.source.remote;

import ch.srg.dataProvider.integrationlayer.requests.TokenService;

import javax.inject.Provider;

public final class AkamaiTokenDataProvider_Factory implements Provider<AkamaiTokenDataProvider> {
 private final Provider<TokenService> tokenServiceProvider;

 public AkamaiTokenDataProvider_Factory(Provider<TokenService> tokenServiceProvider) {
  this.tokenServiceProvider = tokenServiceProvider;
 }

 public static AkamaiTokenDataProvider_Factory create(Provider<TokenService> tokenServiceProvider) {
  return new AkamaiTokenDataProvider_Factory(tokenServiceProvider);
 }

 /**
  * Shared by get, so callers that already hold a TokenService build the provider the same way.
  */
 public static AkamaiTokenDataProvider newInstance(TokenService tokenService) {
  return new AkamaiTokenDataProvider(tokenService);
 }

 @Override
 public AkamaiTokenDataProvider get() {
  return newInstance(tokenServiceProvider.get());
 }
}
