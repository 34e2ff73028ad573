/*
 * Serves, as a Dagger Factory of String, the key-set entry returned by
 * OnboardingViewModelHiltModule.OnboardingViewModelHiltKey.key(). create returns one shared
 * instance, and get delegates to keySet, which checks the key before returning it.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingViewModelKeySetFactory implements Factory<String> {
  // The holder class defers creating the single instance until create is first called; class
  // initialisation keeps that creation thread-safe.
  private static final class OnboardingKeySetFactoryHolder {
    private static final OnboardingViewModelKeySetFactory INSTANCE = new OnboardingViewModelKeySetFactory();
  }

  @Override
  public String get() {
    return keySet();
  }

  public static OnboardingViewModelKeySetFactory create() {
    return OnboardingKeySetFactoryHolder.INSTANCE;
  }

  // checkNotNullFromProvides throws if key() returns null, so callers of get or keySet never
  // receive null.
  public static String keySet() {
    return Preconditions.checkNotNullFromProvides(OnboardingViewModelHiltModule.OnboardingViewModelHiltKey.key());
  }
}
