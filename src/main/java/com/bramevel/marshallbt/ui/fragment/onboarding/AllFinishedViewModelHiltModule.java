package com.bramevel.marshallbt.ui.fragment.onboarding;

import dagger.Module;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt modules that register {@link AllFinishedViewModel.Body} in the {@link HiltViewModelMap}.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = AllFinishedViewModel.class)
public final class AllFinishedViewModelHiltModule {
  private AllFinishedViewModelHiltModule() {
  }

  /**
   * Provides the view model's class name for the Hilt view model key set.
   */
  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class AllFinishedBodyHiltKey {
    private AllFinishedBodyHiltKey() {
    }

    @dagger.Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      // This string must stay identical to the one on bind below. It uses the binary name, with $
      // marking the nested Body class.
      return "com.bramevel.marshallbt.ui.fragment.onboarding.AllFinishedViewModel$Body";
    }
  }

  /**
   * Binds the view model into the Hilt view model map under its class name.
   */
  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class AllFinishedViewModelHiltBinding {
    private AllFinishedViewModelHiltBinding() {
    }

    /**
     * The map key is the same binary class name that key() returns above.
     */
    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey(
        "com.bramevel.marshallbt.ui.fragment.onboarding.AllFinishedViewModel$Body"
    )
    @HiltViewModelMap
    public abstract ViewModel bind(AllFinishedViewModel.Body viewModel);
  }
}
