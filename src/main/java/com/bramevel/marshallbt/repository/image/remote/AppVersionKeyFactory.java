package com.bramevel.marshallbt.repository.image.remote;

import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * This produces a GlideUrlFactory, not a key. Each get call builds a new one from a freshly
 * provided AppVersionProvider.
 */
@dagger.internal.e_2
@q_2
@r_2
public final class AppVersionKeyFactory implements dagger.internal.h_2<GlideUrlFactory> {
  private final r6.c_2<AppVersionProvider> appVersionProvider;

  public AppVersionKeyFactory(r6.c_2<AppVersionProvider> appVersionProvider) {
    this.appVersionProvider = appVersionProvider;
  }

  @Override
  public GlideUrlFactory get() {
    return createAppVersionKey(appVersionProvider.get());
  }

  public static AppVersionKeyFactory create(r6.c_2<AppVersionProvider> appVersionProvider) {
    return new AppVersionKeyFactory(appVersionProvider);
  }

  public static GlideUrlFactory createAppVersionKey(AppVersionProvider appVersionProvider) {
    return new GlideUrlFactory(appVersionProvider);
  }
}
