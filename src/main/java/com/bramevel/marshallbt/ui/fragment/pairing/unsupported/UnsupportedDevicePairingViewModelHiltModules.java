/*
 * Registers UnsupportedDevicePairingViewModel.Body with Hilt's view-model machinery. The key
 * module adds its name to the key set in the activity-retained component, and the bindings module
 * puts Body into the string-keyed view-model map in the view-model component.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported;

import dagger.Module;
import dagger.Provides;

import androidx.lifecycle.ViewModel;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = UnsupportedDevicePairingViewModel.class)
public final class UnsupportedDevicePairingViewModelHiltModules {
  private UnsupportedDevicePairingViewModelHiltModules() {
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class UnsupportedDevicePairingViewModelKeyModule {
    private UnsupportedDevicePairingViewModelKeyModule() {
    }

    @Provides
    @dagger.multibindings.IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // The $Body suffix is the nested class's binary name, as Class.getName reports it; it must
      // match the StringKey on bindViewModel so both entries refer to the same class.
      return "com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingViewModel$Body";
    }
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class UnsupportedDevicePairingViewModelBindings {
    private UnsupportedDevicePairingViewModelBindings() {
    }

    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.pairing.unsupported.UnsupportedDevicePairingViewModel$Body")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(UnsupportedDevicePairingViewModel.Body viewModel);
  }
}
