package com.bramevel.marshallbt.ui.fragment.pairing.simple;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

@e_2
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class SimplePairingKeySetFactory implements h_2<String> {
  /**
   * Always hands back one shared instance, created lazily on first use through the holder class.
   */
  public static SimplePairingKeySetFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Derived only from the key module's string, so it follows any change to that key.
   */
  public static String provideKeySet() {
    return o_2.f(
        SimplePairingViewModelHiltModules.SimplePairingViewModelKeyModule.provideViewModelKey());
  }

  @Override
  public String get() {
    return provideKeySet();
  }

  private static final class InstanceHolder {
    private static final SimplePairingKeySetFactory INSTANCE = new SimplePairingKeySetFactory();
  }
}
