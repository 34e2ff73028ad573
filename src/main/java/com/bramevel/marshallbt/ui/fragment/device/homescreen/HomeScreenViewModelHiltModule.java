/*
 * Registers HomeScreenViewModel with Hilt under its fully qualified class name. One module adds
 * that name to the key set in the singleton component, and the other binds the view model into the
 * string-keyed map inside the view model component.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen;

import androidx.lifecycle.ViewModel;

import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;
import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@OriginatingElement(topLevelClass = HomeScreenViewModel.class)
public final class HomeScreenViewModelHiltModule {
  private HomeScreenViewModelHiltModule() {
  }

  @Module
  @InstallIn(SingletonComponent.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      return "com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class ViewModelBinds {
    private ViewModelBinds() {
    }

    /**
     * The StringKey repeats the exact name returned by provideKey, so the key-set entry and this
     * map binding both name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.bramevel.marshallbt.ui.fragment.device.homescreen.HomeScreenViewModel")
    @HiltViewModelMap
    public abstract ViewModel bind(HomeScreenViewModel vm);
  }
}
