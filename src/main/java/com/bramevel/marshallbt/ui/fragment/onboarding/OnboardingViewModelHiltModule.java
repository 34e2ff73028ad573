package com.bramevel.marshallbt.ui.fragment.onboarding;

import J5.h_2;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;

/**
 * Hilt modules that register {@link OnboardingViewModel} in the {@link HiltViewModelMap}.
 */
@T5.a_2(topLevelClass = OnboardingViewModel.class)
public final class OnboardingViewModelHiltModule {
  private OnboardingViewModelHiltModule() {
  }

  /**
   * Provides the view model's class name for the Hilt view model key set.
   */
  @h_2
  @InstallIn(L5.b_2.class)
  public static final class OnboardingViewModelHiltKey {
    private OnboardingViewModelHiltKey() {
    }

    @J5.i_2
    @i6.e_2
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
  @h_2
  @InstallIn(L5.f_2.class)
  public abstract static class OnboardingViewModelHiltBinding {
    private OnboardingViewModelHiltBinding() {
    }

    @J5.a_2
    @i6.d_2
    @i6.h_2(
        "com.bramevel.marshallbt.ui.fragment.onboarding.OnboardingViewModel"
    )
    @HiltViewModelMap
    public abstract ViewModel bind(OnboardingViewModel viewModel);
  }
}
