package com.bramevel.marshallbt.ui.fragment.device.settings.stackmode;

import dagger.Module;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Collection of Hilt Modules to inject properties related to {@link StackModeViewModel}.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = StackModeViewModel.class)
public final class StackModeViewModelHiltModules {

  /**
   * Not instantiable; only the nested modules are used.
   */
  private StackModeViewModelHiltModules() {}

  /**
   * Module to provide Hilt the key String for {@link StackModeViewModel.Body}.
   */
  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class StackModeBodyKeyModule {

    private StackModeBodyKeyModule() {}

    @Provides
    @dagger.multibindings.IntoSet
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
  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class StackModeViewModelBindsModule {

    private StackModeViewModelBindsModule() {}

    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.device.settings.stackmode.StackModeViewModel$Body")
    @HiltViewModelMap
    public abstract ViewModel bindBody(StackModeViewModel.Body impl);
  }
}
