/*
 * Supplies the Body view model's key string to Dagger's graph by calling the unsupported key
 * module's provideViewModelKey and failing on a null result via checkNotNullFromProvides. Having
 * no state, it returns from create one lazily created instance held in the nested holder.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@ScopeMetadata
public final class UnsupportedDevicePairingKeySetFactory implements Factory<String> {
  public static UnsupportedDevicePairingKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    return Preconditions.checkNotNullFromProvides(UnsupportedDevicePairingViewModelHiltModules.UnsupportedDevicePairingViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
      return provideKeySet();
  }

  private static final class InstanceHolder {
    private static final UnsupportedDevicePairingKeySetFactory INSTANCE = new UnsupportedDevicePairingKeySetFactory();
  }
}
