package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro;

import J5.h_2;
import J5.i_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Groups the two Hilt modules for MivoroViewModel: one binds the instance, and one supplies
 * its key.
 */
@T5.a_2(
    topLevelClass = MivoroViewModel.class
    )
public final class MivoroViewModel_HiltModules {
  private MivoroViewModel_HiltModules() {
  }

  /** Binds the view model into Hilt's view model map. */
  @h_2
  @InstallIn(
      L5.f_2.class
      )
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @J5.a_2
    @i6.d_2
    @i6.h_2("com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(
        MivoroViewModel viewModel);
  }

  @h_2
  @InstallIn(
      L5.b_2.class
      )
  public static final class KeyModule {
    private KeyModule() {
    }

    @i_2
    @i6.e_2
    @HiltViewModelMap.KeySet
    public static String getViewModelKey() {
      // Must stay identical to the string on bindViewModel above, the view model's fully qualified
      // class name.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModel";
    }
  }
}
