package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

@dagger.internal.e_2
@q_2("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class Android14InfoViewModel_ProvideKeySetFactory implements h_2<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  public static Android14InfoViewModel_ProvideKeySetFactory create() {
    // Always returns the same instance; the holder class creates it on first use.
    return InstanceHolder.INSTANCE;
  }

  public static String provideKeySet() {
    // The key comes from ProvidingModule, so both places stay in step.
    return o_2.f(Android14InfoViewModel_HiltModules.ProvidingModule.provideViewModelKey());
  }

  private static final class InstanceHolder {
    private static final Android14InfoViewModel_ProvideKeySetFactory INSTANCE = new Android14InfoViewModel_ProvideKeySetFactory();
  }
}
