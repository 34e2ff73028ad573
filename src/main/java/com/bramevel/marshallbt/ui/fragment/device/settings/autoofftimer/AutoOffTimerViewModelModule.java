/*
 * Registers the auto-off timer view model with Hilt in two halves, and both must use the identical
 * class-name string. The key module is installed in ActivityRetainedComponent and adds that string
 * into the set qualified by HiltViewModelMap.KeySet. The binds module is installed in
 * ViewModelComponent and maps the same string to the injected view model in the HiltViewModelMap
 * map.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass=AutoOffTimerViewModel.class)
public final class AutoOffTimerViewModelModule {
  /**
   * Private because the outer class only groups the two nested modules.
   */
  private AutoOffTimerViewModelModule() {
  }

  // Adds the view model's class name to the set of known view model keys.
  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class AutoOffTimerViewModelKeyModule {
    private AutoOffTimerViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      return "com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class AutoOffTimerViewModelBindsModule {
    private AutoOffTimerViewModelBindsModule() {
    }

    /**
     * Binds instead of provides, so the instance comes from the view model's own injectable
     * constructor.
     */
    @Binds
    @IntoMap
    @StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.AutoOffTimerViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(AutoOffTimerViewModel viewModel);
  }
}
