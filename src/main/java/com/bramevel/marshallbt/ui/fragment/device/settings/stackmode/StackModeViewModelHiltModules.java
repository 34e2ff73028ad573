package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode;

import J5.h_2;
import J5.i_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Collection of Hilt Modules to inject properties related to {@link StackModeViewModel}.
 */
@T5.a_2(topLevelClass = StackModeViewModel.class)
public final class StackModeViewModelHiltModules {

  /**
   * Not instantiable; only the nested modules are used.
   */
  private StackModeViewModelHiltModules() {}

  /**
   * Module to provide Hilt the key String for {@link StackModeViewModel.Body}.
   */
  @h_2
  @InstallIn(L5.b_2.class)
  public static final class StackModeBodyKeyModule {

    private StackModeBodyKeyModule() {}

    @i_2
    @i6.e_2
    @HiltViewModelMap.KeySet
    public static String getBodyKey() {
      // Binary class name, with $ before the nested Body. The same string appears on bindBody, so
      // keep both identical if Body is renamed.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.stackmode.StackModeViewModel$Body";
    }
  }

  /**
   * Module to bind StackModeViewModel.Body which can be further used to provide instance.
   */
  @h_2
  @InstallIn(L5.f_2.class)
  public abstract static class StackModeViewModelBindsModule {

    private StackModeViewModelBindsModule() {}

    @J5.a_2
    @i6.d_2
    @i6.h_2("com.bramevel.marshallbt.ui.fragment.device.settings.stackmode.StackModeViewModel$Body")
    @HiltViewModelMap
    public abstract ViewModel bindBody(StackModeViewModel.Body impl);
  }
}
