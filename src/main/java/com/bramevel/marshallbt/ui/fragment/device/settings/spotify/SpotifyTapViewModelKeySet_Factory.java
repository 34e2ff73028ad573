/*
 * Gives Dagger the Spotify tap view model's key string, read from the key module and checked for
 * null before it is returned.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.spotify;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SpotifyTapViewModelKeySet_Factory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static SpotifyTapViewModelKeySet_Factory create() {
    // Returns a single shared instance, created lazily when InstanceHolder is first loaded; the
    // factory holds no state.
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(SpotifyTapViewModel_HiltModules.KeyModule.getViewModelKey());
  }

  private static final class InstanceHolder {
    private static final SpotifyTapViewModelKeySet_Factory INSTANCE = new SpotifyTapViewModelKeySet_Factory();
  }
}
