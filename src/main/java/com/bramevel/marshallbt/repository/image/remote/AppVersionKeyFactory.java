/*
 * Dagger factory that builds a GlideUrlFactory from an AppVersionProvider, fetching the provider's
 * value on each get call.
 */
package com.bramevel.marshallbt.repository.image.remote;

import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AppVersionKeyFactory implements dagger.internal.Factory<GlideUrlFactory> {
  private final javax.inject.Provider<AppVersionProvider> appVersionProvider;

  public AppVersionKeyFactory(javax.inject.Provider<AppVersionProvider> appVersionProvider) {
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public GlideUrlFactory get() {
    // Each call asks the provider again and builds a new GlideUrlFactory, because this factory
    // caches nothing.
    return createAppVersionKey(appVersionProvider.get());
  }

  public static AppVersionKeyFactory create(javax.inject.Provider<AppVersionProvider> appVersionProvider) {
    return new AppVersionKeyFactory(appVersionProvider);
  }

  /**
   * Static path for callers that already hold the dependency, so no Provider is needed.
   */
  public static GlideUrlFactory createAppVersionKey(AppVersionProvider appVersionProvider) {
    return new GlideUrlFactory(appVersionProvider);
  }
}
