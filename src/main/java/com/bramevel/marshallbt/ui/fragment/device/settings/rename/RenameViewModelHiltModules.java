/*
 * Registers RenameViewModel.Body with Hilt's view-model support through two Dagger modules that
 * share one key string. One binds the Body into the view-model map, and the other adds the same
 * key to the key set.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.rename;

import dagger.Provides;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = RenameViewModel.class)
public final class RenameViewModelHiltModules {
  private RenameViewModelHiltModules() {
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public static abstract class ViewModelBindModule {
    private ViewModelBindModule() {
    }

    /**
     * Installed in ViewModelComponent. The map key is the binary class name, where $ marks the
     * nested Body class, and it is identical to the string returned by provideKey.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey(
        "com.bramevel.marshallbt.ui.fragment.device.settings.rename.RenameViewModel$Body"
    )
    @HiltViewModelMap
    public abstract ViewModel bindViewModel(RenameViewModel.Body vm);
  }

  @dagger.Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ViewModelKeyModule {
    private ViewModelKeyModule() {
    }

    @Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String provideKey() {
      // Contributed in ActivityRetainedComponent; it must stay identical to the StringKey on
      // bindViewModel.
      return "com.bramevel.marshallbt.ui.fragment.device.settings.rename.RenameViewModel$Body";
    }
  }
}
