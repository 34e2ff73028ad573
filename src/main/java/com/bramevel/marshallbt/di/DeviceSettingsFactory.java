package com.bramevel.marshallbt.di;

import android.app.Application;

import app.device.DeviceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Provides device.DeviceManager, a different type from the devicemanager.DeviceManager bound by
 * SessionTrackerFactory.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class DeviceSettingsFactory implements Factory<DeviceManager> {
  private final Provider<Application> applicationProvider;

  public DeviceSettingsFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DeviceManager get() {
    return provideDeviceSettings(applicationProvider.get());
  }

  public static DeviceSettingsFactory create(Provider<Application> applicationProvider) {
    return new DeviceSettingsFactory(applicationProvider);
  }

  public static DeviceManager provideDeviceSettings(Application application) {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(ManagerModule.INSTANCE.provideDeviceManager(application));
  }
}
