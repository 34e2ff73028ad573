package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro;

import dagger.internal.QualifierMetadata;
import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.o_2;
import dagger.internal.r_2;

@e_2
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@r_2
public final class MivoroViewModelKeySet_Factory implements h_2<String> {
  @Override
  public String get() {
    return provideKeySet();
  }

  /**
   * The factory is stateless, so one shared instance is returned. It is created when
   * InstanceHolder is first loaded.
   */
  public static MivoroViewModelKeySet_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The key comes from KeyModule, so both read the same string.
   */
  public static String provideKeySet() {
    return o_2.f(MivoroViewModel_HiltModules.KeyModule.getViewModelKey());
  }

  private static final class InstanceHolder {
    private static final MivoroViewModelKeySet_Factory INSTANCE = new MivoroViewModelKeySet_Factory();
  }
}
