/*
 * Registers DeviceConnectingViewModel with Hilt through two nested modules. ViewModelKeyModule
 * adds the class's qualified name to a string key set in ActivityRetainedComponent, and
 * BindsModule puts the view model into a string-keyed ViewModel map in ViewModelComponent.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = DeviceConnectingViewModel.class)
public final class DeviceConnectingViewModelModule {
  private DeviceConnectingViewModelModule() {
  }

  @dagger.Module
  @InstallIn({dagger.hilt.android.components.ActivityRetainedComponent.class})
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @dagger.Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String viewModelKey() {
      // Must stay identical to the StringKey below, since both name the same view model: one in
      // the key set and one in the map.
      return "com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingViewModel";
    }
  }

  @dagger.Module
  @InstallIn({dagger.hilt.android.components.ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.device.management.connecting.DeviceConnectingViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(DeviceConnectingViewModel viewModel);
  }
}
