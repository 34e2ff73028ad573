package com.bramevel.marshallbt.ui.fragment.device.settings.soldano;

import dagger.internal.QualifierMetadata;
import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.r_2;

/**
 * Supplies the key string from ViewModelKeyModule.provideKey.
 */
@e_2
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class SoldaNoViewModelKeySetFactory implements h_2<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static SoldaNoViewModelKeySetFactory create() {
    // One shared instance, created through the holder class on the first call to create().
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // The key itself comes only from provideKey, so the string lives in one place.
    return o_2.f(SoldaNoViewModelHiltModules.ViewModelKeyModule.provideKey());
  }

  private static final class InstanceHolder {
    private static final SoldaNoViewModelKeySetFactory INSTANCE = new SoldaNoViewModelKeySetFactory();

  }
}
