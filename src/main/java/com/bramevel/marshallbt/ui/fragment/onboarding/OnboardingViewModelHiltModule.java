package com.bramevel.marshallbt.ui.fragment.onboarding;

import dagger.Module;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt modules that register {@link OnboardingViewModel} in the {@link HiltViewModelMap}.
 */
@dagger.hilt.codegen.OriginatingElement(topLevelClass = OnboardingViewModel.class)
public final class OnboardingViewModelHiltModule {
  private OnboardingViewModelHiltModule() {
  }

  /**
   * Provides the view model's class name for the Hilt view model key set.
   */
  @Module
  @InstallIn(dagger.hilt.android.components.ActivityRetainedComponent.class)
  public static final class OnboardingViewModelHiltKey {
    private OnboardingViewModelHiltKey() {
    }

    @dagger.Provides
    @dagger.multibindings.IntoSet
    @HiltViewModelMap.KeySet
    public static String key() {
      // This string must stay identical to the one on bind below and to the view model's fully
      // qualified class name.
      return "com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingViewModel";
    }
  }

  /**
   * Binds the view model into the Hilt view model map under its class name.
   */
  @Module
  @InstallIn(dagger.hilt.android.components.ViewModelComponent.class)
  public abstract static class OnboardingViewModelHiltBinding {
    private OnboardingViewModelHiltBinding() {
    }

    @dagger.Binds
    @dagger.multibindings.IntoMap
    @dagger.multibindings.StringKey(
        "com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingViewModel"
    )
    @HiltViewModelMap
    public abstract ViewModel bind(OnboardingViewModel viewModel);
  }
}
