/*
 * Registers LedIntensityViewModel with Hilt's view model lookup in two parts. KeyModule adds the
 * class-name string to a key set in the singleton component. BindsModule binds the view model into
 * a map under the same string in the view model component. The two string literals must stay
 * identical, or the key will not match the map entry.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.light;

import androidx.lifecycle.ViewModel;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

@OriginatingElement(topLevelClass = LedIntensityViewModel.class)
public final class LedIntensityViewModel_HiltModules {
  private LedIntensityViewModel_HiltModules() {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      return "com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityViewModel")
    @HiltViewModelMap
    public abstract ViewModel binds(LedIntensityViewModel viewModel);
  }
}
