/*
 * Builds the NetworkMonitor for dependency injection: get() pulls the Application from its
 * provider and hands it to the static provideAppUtils, which delegates to AppModule.provideUtils
 * and rejects a null result.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import com.bramevel.marshallbt.utils.NetworkMonitor;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AppUtilsFactory implements Factory<NetworkMonitor> {
  private final Provider<Application> applicationProvider;

  public AppUtilsFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public NetworkMonitor get() {
    return provideAppUtils(applicationProvider.get());
  }

  public static AppUtilsFactory create(Provider<Application> applicationProvider) {
    return new AppUtilsFactory(applicationProvider);
  }

  /**
   * Static so callers holding an Application can skip the provider; a null from provideUtils
   * becomes a NullPointerException instead of being injected.
   */
  public static NetworkMonitor provideAppUtils(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUtils(application));
  }
}
