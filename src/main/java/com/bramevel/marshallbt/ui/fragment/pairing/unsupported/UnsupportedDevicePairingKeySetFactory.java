package com.bramevel.marshallbt.ui.fragment.pairing.unsupported;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

@e_2
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class UnsupportedDevicePairingKeySetFactory implements h_2<String> {
  /**
   * Always returns one shared instance, created lazily through the holder class.
   */
  public static UnsupportedDevicePairingKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Derived only from the key module's string, so it carries the "$Body" key rather than the outer
   * class name.
   */
  public static String provideKeySet() {
    return o_2.f(UnsupportedDevicePairingViewModelHiltModules.UnsupportedDevicePairingViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
      return provideKeySet();
  }

  private static final class InstanceHolder {
    private static final UnsupportedDevicePairingKeySetFactory INSTANCE = new UnsupportedDevicePairingKeySetFactory();
  }
}
