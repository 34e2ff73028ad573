package com.bramevel.marshallbt.ui.fragment.device.settings.soldano;

import J5.i_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Registers SoldaNoViewModel.Body with Hilt's view-model map.
 */
@T5.a_2(topLevelClass = SoldaNoViewModel.class)
public final class SoldaNoViewModelHiltModules {
  private SoldaNoViewModelHiltModules() {
  }

  @J5.h_2
  @InstallIn(L5.f_2.class)
  public static abstract class ViewModelBindModule {
    private ViewModelBindModule() {
    }

    /**
     * Binds Body as a ViewModel under its binary class name.
     */
    @J5.a_2
    @i6.d_2
    @i6.h_2(
        "com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModel$Body"
    )
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(SoldaNoViewModel.Body vm);
  }

  @J5.h_2
  @InstallIn(L5.b_2.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @i_2
    @i6.e_2
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      // This "$Body" string must match the name given in bindViewModel exactly, or the key set and
      // the binding map will not line up.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.soldano.SoldaNoViewModel$Body";
    }
  }
}
