/*
 * Builds ShareDataViewModel.Body instances for Dagger by taking an AppPreferences and an
 * ApplicationEventManager from injected providers and passing them to the Body constructor. create
 * wraps the providers, get produces a Body on each call, and newInstance builds one directly from
 * values already resolved.
 */
package com.bramevel.marshallbt.ui.fragment.setup;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import app.preferences.AppPreferences;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareDataBody_Factory implements Factory<ShareDataViewModel.Body> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<ApplicationEventManager> aemProvider;

  public ShareDataBody_Factory(Provider<AppPreferences> preferencesProvider,
      Provider<ApplicationEventManager> aemProvider) {
    this.preferencesProvider = preferencesProvider;
    this.aemProvider = aemProvider;
  }

  @Override
  public ShareDataViewModel.Body get() {
    // Each call asks both providers again and returns a new Body, which reads preferences in its
    // constructor.
    return newInstance(preferencesProvider.get(), aemProvider.get());
  }

  public static ShareDataBody_Factory create(Provider<AppPreferences> preferencesProvider,
      Provider<ApplicationEventManager> aemProvider) {
    return new ShareDataBody_Factory(preferencesProvider, aemProvider);
  }

  public static ShareDataViewModel.Body newInstance(AppPreferences pref, ApplicationEventManager aem) {
    return new ShareDataViewModel.Body(pref, aem);
  }
}
