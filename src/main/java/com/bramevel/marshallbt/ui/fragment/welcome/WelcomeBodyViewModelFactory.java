/*
 * Builds WelcomeViewModel.Body instances for Dagger. get() asks both Providers for a value on
 * every call and passes them to newInstance, which calls the Body constructor, so each get()
 * yields a new Body. create() wraps given providers in a new factory, and newInstance builds a
 * Body from dependencies already in hand.
 */
package com.bramevel.marshallbt.ui.fragment.welcome;

import app.preferences.AppPreferences;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WelcomeBodyViewModelFactory implements Factory<WelcomeViewModel.Body> {
  /**
   * Held as a Provider, not a value, so resolution waits until get() runs.
   */
  private final Provider<ApplicationEventManager> applicationEventManagerProvider;

  private final Provider<AppPreferences> commonPreferencesProvider;

  public WelcomeBodyViewModelFactory(
      Provider<ApplicationEventManager> applicationEventManagerProvider,
      Provider<AppPreferences> commonPreferencesProvider) {
    this.applicationEventManagerProvider = applicationEventManagerProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public WelcomeViewModel.Body get() {
    // Arguments go in constructor order: event manager first, then preferences.
    return newInstance(applicationEventManagerProvider.get(), commonPreferencesProvider.get());
  }

  public static WelcomeBodyViewModelFactory create(
      Provider<ApplicationEventManager> applicationEventManagerProvider,
      Provider<AppPreferences> commonPreferencesProvider) {
    return new WelcomeBodyViewModelFactory(applicationEventManagerProvider, commonPreferencesProvider);
  }

  public static WelcomeViewModel.Body newInstance(
      ApplicationEventManager applicationEventManager, AppPreferences commonPreferences) {
    return new WelcomeViewModel.Body(applicationEventManager, commonPreferences);
  }
}
