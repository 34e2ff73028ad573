/*
 * Dagger factory that builds a DeviceManager from the Application by delegating to ManagerModule.
 * The static create and provideOnBoardingServices methods let generated components use it without
 * holding an instance.
 */
package com.bramevel.marshallbt.di;

import android.app.Application;

import app.device2.DeviceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Provides the DeviceManager that DeviceConnectingViewModel scans and pairs with.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class OnBoardingServicesFactory implements Factory<DeviceManager> {
  private final Provider<Application> applicationProvider;

  public OnBoardingServicesFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceManager get() {
    // Asks the provider for the Application on every call and keeps no DeviceManager itself.
    return provideOnBoardingServices(applicationProvider.get());
  }

  public static OnBoardingServicesFactory create(Provider<Application> applicationProvider) {
    return new OnBoardingServicesFactory(applicationProvider);
  }

  public static DeviceManager provideOnBoardingServices(Application application) {
    // Throws NullPointerException if the module returns null, instead of handing null to the
    // caller.
    return Preconditions.checkNotNullFromProvides(ManagerModule.INSTANCE.provideOnBoardingServices(application));
  }
}
