package com.bramevel.marshallbt.ui.fragment.device.management.connecting;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@T5.a_2(topLevelClass = DeviceConnectingViewModel.class)
public final class DeviceConnectingViewModelModule {
  /**
   * Not instantiable; every member is static or a nested class.
   */
  private DeviceConnectingViewModelModule() {
  }

  @J5.h_2
  @InstallIn({L5.b_2.class})
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @J5.i_2
    @i6.e_2
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      // This must equal the view model's fully qualified class name and the key string on
      // bindViewModel. Moving or renaming the class means updating both strings.
      return "com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingViewModel";
    }
  }

  @J5.h_2
  @InstallIn({L5.f_2.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @J5.a_2
    @i6.d_2
    @i6.h_2("com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(DeviceConnectingViewModel viewModel);
  }
}
