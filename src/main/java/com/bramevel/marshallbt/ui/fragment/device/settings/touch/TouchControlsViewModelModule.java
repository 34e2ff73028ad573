/*
 * Registers TouchControlsViewModel.Body with Hilt through two nested Dagger modules. The binding
 * module, installed in ViewModelComponent, puts Body into the view-model map under its binary
 * class name. The key module, installed in ActivityRetainedComponent, adds the same name to the
 * key set. Both strings must match exactly, including the "$" before the nested class name, for
 * Hilt to link the key to the binding.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = TouchControlsViewModel.class)
public final class TouchControlsViewModelModule {
  /**
   * The outer class only groups the two modules and is never instantiated.
   */
  private TouchControlsViewModelModule() {
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class TouchControlsViewModelBindingModule {
    private TouchControlsViewModelBindingModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel$Body")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(TouchControlsViewModel.Body body);
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class TouchControlsViewModelKeyModule {
    private TouchControlsViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must equal the @StringKey on bindViewModel. A mismatch would leave the key set and the map
      // out of step for this view model.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.touch.TouchControlsViewModel$Body";
    }
  }
}
