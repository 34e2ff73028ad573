/*
 * Builds TencentEulaViewModel instances for Dagger. get() asks both Providers for a value on every
 * call and passes them to newInstance, which calls the constructor, so each get() yields a new
 * view model. create() wraps given providers in a new factory, and newInstance builds one from
 * dependencies already in hand.
 */
package com.bramevel.marshallbt.ui.fragment.welcome.tencent;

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
public final class TencentEulaViewModelFactory implements Factory<TencentEulaViewModel> {
  /**
   * Held as a Provider, not a value, so resolution waits until get() runs.
   */
  private final Provider<ApplicationEventManager> applicationEventManagerProvider;

  private final Provider<AppPreferences> commonPreferencesProvider;

  public TencentEulaViewModelFactory(
      Provider<ApplicationEventManager> applicationEventManagerProvider,
      Provider<AppPreferences> commonPreferencesProvider) {
    this.applicationEventManagerProvider = applicationEventManagerProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public TencentEulaViewModel get() {
    // Arguments go in constructor order: event manager first, then preferences.
    return newInstance(applicationEventManagerProvider.get(), commonPreferencesProvider.get());
  }

  public static TencentEulaViewModelFactory create(
      Provider<ApplicationEventManager> applicationEventManagerProvider,
      Provider<AppPreferences> commonPreferencesProvider) {
    return new TencentEulaViewModelFactory(applicationEventManagerProvider, commonPreferencesProvider);
  }

  public static TencentEulaViewModel newInstance(
      ApplicationEventManager applicationEventManager, AppPreferences commonPreferences) {
    return new TencentEulaViewModel(applicationEventManager, commonPreferences);
  }
}
