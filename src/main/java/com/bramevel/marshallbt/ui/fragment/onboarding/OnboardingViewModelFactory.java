/*
 * Produces OnboardingViewModel instances for Dagger from a provider of AsyncImageRepository. The
 * constructor and create only store the provider. get resolves it on every call and passes the
 * result to newInstance, which runs the OnboardingViewModel constructor.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OnboardingViewModelFactory implements Factory<OnboardingViewModel> {
  // Kept as a provider so the repository is looked up at get time rather than when the factory is
  // built.
  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public OnboardingViewModelFactory(
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Each call yields a new view model built from the provider's current result.
    return newInstance(asyncImageRepositoryProvider.get());
  }

  public static OnboardingViewModelFactory create(
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new OnboardingViewModelFactory(asyncImageRepositoryProvider);
  }

  // Static entry for callers that already hold the repository; it returns a new view model each
  // time.
  public static OnboardingViewModel newInstance(AsyncImageRepository asyncImageRepository) {
    return new OnboardingViewModel(asyncImageRepository);
  }
}
