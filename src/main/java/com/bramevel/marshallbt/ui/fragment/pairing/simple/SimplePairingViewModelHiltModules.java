/*
 * Registers SimplePairingViewModel with Hilt's view-model machinery through two modules. One adds
 * the class's name to the key set in the activity-retained component. The other binds the view
 * model into the string-keyed view-model map in the view-model component.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.simple;

import dagger.Module;
import dagger.Provides;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;

@dagger.hilt.codegen.OriginatingElement(topLevelClass = SimplePairingViewModel.class)
public final class SimplePairingViewModelHiltModules {
  private SimplePairingViewModelHiltModules() {
  }

  @Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class SimplePairingViewModelKeyModule {
    private SimplePairingViewModelKeyModule() {
    }

    @Provides
    @dagger.multibindings.IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      // Must equal the StringKey on bindViewModel below, or the key-set entry and the map entry
      // would not name the same view model.
      return "com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModel";
    }
  }

  @Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class SimplePairingViewModelBindings {
    private SimplePairingViewModelBindings() {
    }

    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey("com.bramevel.marshallbt.ui.fragment.pairing.simple.SimplePairingViewModel")
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(SimplePairingViewModel viewModel);
  }
}
