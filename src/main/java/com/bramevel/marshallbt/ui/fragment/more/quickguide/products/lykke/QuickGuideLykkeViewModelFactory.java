/*
 * A Dagger factory that builds QuickGuideLykkeViewModel from an Application. get pulls the
 * Application from the injected provider and passes it to newInstance. create only wraps a
 * provider for later use, and newInstance skips the provider altogether.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class QuickGuideLykkeViewModelFactory implements Factory<QuickGuideLykkeViewModel> {
  private final Provider<Application> appProvider;

  public QuickGuideLykkeViewModelFactory(Provider<Application> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public QuickGuideLykkeViewModel get() {
    // Asks the provider again and builds a new view model on every call; nothing is cached.
    return newInstance(appProvider.get());
  }

  public static QuickGuideLykkeViewModelFactory create(Provider<Application> appProvider) {
    return new QuickGuideLykkeViewModelFactory(appProvider);
  }

  public static QuickGuideLykkeViewModel newInstance(Application app) {
    return new QuickGuideLykkeViewModel(app);
  }
}
