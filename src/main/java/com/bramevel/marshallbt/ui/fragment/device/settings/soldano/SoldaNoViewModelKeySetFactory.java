/*
 * Exposes the SoldaNo view model's key string as a Dagger Factory. It calls
 * ViewModelKeyModule.provideKey and rejects a null result.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.soldano;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class SoldaNoViewModelKeySetFactory implements Factory<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static SoldaNoViewModelKeySetFactory create() {
    // Returns a single shared instance that the holder class creates lazily on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // checkNotNullFromProvides throws if provideKey returns null.
    return Preconditions.checkNotNullFromProvides(SoldaNoViewModelHiltModules.ViewModelKeyModule.provideKey());
  }

  private static final class InstanceHolder {
    private static final SoldaNoViewModelKeySetFactory INSTANCE = new SoldaNoViewModelKeySetFactory();

  }
}
