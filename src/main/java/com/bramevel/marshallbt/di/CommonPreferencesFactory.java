/*
 * Supplies the AppPreferences instance by passing the Application from its provider to
 * AppModule.provideCommonPreferences. The Application is fetched only when get() runs, and this
 * class keeps no instance between calls.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import app.preferences.AppPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CommonPreferencesFactory implements Factory<AppPreferences> {
  private final Provider<Application> applicationProvider;

  public CommonPreferencesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppPreferences get() {
    return provideCommonPreferences(applicationProvider.get());
  }

  public static CommonPreferencesFactory create(Provider<Application> applicationProvider) {
    return new CommonPreferencesFactory(applicationProvider);
  }

  /**
   * A null from the module ends in a NullPointerException, never a null return.
   */
  public static AppPreferences provideCommonPreferences(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideCommonPreferences(application));
  }
}
