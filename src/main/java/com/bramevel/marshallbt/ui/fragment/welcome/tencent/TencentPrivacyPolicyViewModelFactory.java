/*
 * Builds a TencentPrivacyPolicyViewModel for Dagger from a single AppPreferences provider. The
 * provider is resolved on every get() call and its value passed to newInstance, which calls the
 * constructor, so each get() yields a new view model. create() wraps a given provider in a new
 * factory.
 */
package com.bramevel.marshallbt.ui.fragment.welcome.tencent;

import app.preferences.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TencentPrivacyPolicyViewModelFactory implements Factory<TencentPrivacyPolicyViewModel> {
  /**
   * The only dependency; held as a Provider so each get() resolves it at call time.
   */
  private final Provider<AppPreferences> commonPreferencesProvider;

  public TencentPrivacyPolicyViewModelFactory(
      Provider<AppPreferences> commonPreferencesProvider) {
    this.commonPreferencesProvider = commonPreferencesProvider;
  }

  @Override
  public TencentPrivacyPolicyViewModel get() {
    return newInstance(commonPreferencesProvider.get());
  }

  public static TencentPrivacyPolicyViewModelFactory create(
      Provider<AppPreferences> commonPreferencesProvider) {
    return new TencentPrivacyPolicyViewModelFactory(commonPreferencesProvider);
  }

  public static TencentPrivacyPolicyViewModel newInstance(AppPreferences commonPreferences) {
    return new TencentPrivacyPolicyViewModel(commonPreferences);
  }
}
