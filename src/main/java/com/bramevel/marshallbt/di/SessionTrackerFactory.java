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
 * Provides devicemanager.DeviceManager, a separate binding key from the device.DeviceManager in
 * DeviceSettingsFactory.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class SessionTrackerFactory implements Factory<DeviceManager> {
  private final Provider<Application> applicationProvider;

  public SessionTrackerFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceManager get() {
    return provideSessionTracker(applicationProvider.get());
  }

  public static SessionTrackerFactory create(Provider<Application> applicationProvider) {
    return new SessionTrackerFactory(applicationProvider);
  }

  public static DeviceManager provideSessionTracker(Application application) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ManagerModule.INSTANCE.provideDeviceManager2(application));
  }
}
