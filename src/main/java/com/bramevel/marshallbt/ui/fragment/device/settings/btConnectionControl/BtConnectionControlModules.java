package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl;

import J5.h_2;
import J5.i_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt binding for BtConnectionControlViewModel, keyed by its fully qualified class name.
 */
@T5.a_2(topLevelClass = BtConnectionControlViewModel.class)
public final class BtConnectionControlModules {
  private BtConnectionControlModules() {
  }

  @h_2
  @InstallIn(L5.f_2.class)
  public static abstract class ViewModelBindingModule {
    private ViewModelBindingModule() {
    }

    @i6.d_2
    @J5.a_2
    @i6.h_2(value = "com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(
        BtConnectionControlViewModel btConnectionControlViewModel);
  }

  @h_2
  @InstallIn(L5.b_2.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @i_2
    @HiltViewModelMap.KeySet
    @i6.e_2
    public static String provideViewModelKey() {
      // This string must stay identical to the key in the binding module above and to the class's
      // real package and name. Moving or renaming the class means changing both strings together.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlViewModel";
    }
  }
}
