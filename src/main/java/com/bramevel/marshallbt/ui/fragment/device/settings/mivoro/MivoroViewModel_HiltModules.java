/*
 * Registers MivoroViewModel with Hilt through two modules in different components: BindsModule
 * puts the instance into a string-keyed map of view models, and KeyModule adds the same string to
 * a key set.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro;

import dagger.Module;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Groups the two Hilt modules for MivoroViewModel: one binds the instance, and one supplies
 * its key.
 */
@dagger.hilt.codegen.OriginatingElement(
    topLevelClass = MivoroViewModel.class
    )
public final class MivoroViewModel_HiltModules {
  private MivoroViewModel_HiltModules() {
  }

  /** Binds the view model into Hilt's view model map. */
  @Module
  @InstallIn(
      dagger.hilt.android.components.ViewModelComponent.class
      )
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * The StringKey must equal the string returned by getViewModelKey below; changing the class
     * name or package means updating both literals.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModel")
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(
        MivoroViewModel viewModel);
  }

  /**
   * Installed in ActivityRetainedComponent, while BindsModule is installed in ViewModelComponent.
   */
  @Module
  @InstallIn(
      dagger.hilt.android.components.ActivityRetainedComponent.class
      )
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String getViewModelKey() {
      return "com.bramevel.marshallbt.ui.fragment.device.settings.mivoro.MivoroViewModel";
    }
  }
}
