/*
 * Registers Android14InfoViewModel with Hilt under one fully qualified class-name string in two
 * places. BindingModule binds the ViewModel into Hilt's ViewModel map in the ViewModel component.
 * ProvidingModule adds the same string to the key set in the activity-retained component.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.a14issue;

import dagger.Module;

import androidx.lifecycle.ViewModel;

@dagger.hilt.codegen.OriginatingElement(
    topLevelClass=Android14InfoViewModel.class
)
public final class Android14InfoViewModel_HiltModules {
  private Android14InfoViewModel_HiltModules() {
    // Unused constructor.
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class BindingModule {
    private BindingModule() {
      // Unused bind constructor.
    }

    /**
     * This map key must stay identical to the string provideViewModelKey returns, or the key set
     * and the map disagree.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey(
        value = "com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoViewModel"
    )
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap
    public abstract ViewModel bindViewModel(Android14InfoViewModel vm);
  }

  @Module
  @dagger.hilt.InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class ProvidingModule {
    private ProvidingModule() {
      // Unused constructor.
    }

    @dagger.Provides
    @dagger.multibindings.IntoSet
    @dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet
    public static String provideViewModelKey() {
      return "com.bramevel.marshallbt.ui.fragment.device.management.a14issue.Android14InfoViewModel";
    }
  }
}
