package ch.srg.dataProvider.integrationlayer.data.source.remote;

import ch.srg.dataProvider.integrationlayer.requests.TokenService;

import wg.Supplier;

/**
 * Supplier that builds a new AkamaiTokenDataProvider on every get(), taking the TokenService from
 * its own supplier each time.
 */
public final class AkamaiTokenDataProvider_Factory implements Supplier<AkamaiTokenDataProvider> {
 private final Supplier<TokenService> tokenServiceProvider;

 public AkamaiTokenDataProvider_Factory(Supplier<TokenService> tokenServiceProvider) {
  this.tokenServiceProvider = tokenServiceProvider;
 }

 public static AkamaiTokenDataProvider_Factory create(Supplier<TokenService> tokenServiceProvider) {
  return new AkamaiTokenDataProvider_Factory(tokenServiceProvider);
 }

 public static AkamaiTokenDataProvider newInstance(TokenService tokenService) {
  return new AkamaiTokenDataProvider(tokenService);
 }

 @Override
 public AkamaiTokenDataProvider get() {
  return newInstance(tokenServiceProvider.get());
 }
}
