/*
 * Passes a DeviceManager from its provider through ManagerModule.provideDeviceManager2 and hands
 * back that method's DeviceManager. DeviceSettingsFactory has the same shape but calls
 * provideDeviceManager instead, so the two can supply different objects depending on those module
 * methods.
 */
package com.bramevel.marshallbt.di;

import app.device.DeviceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Hands on the app's one DeviceManager (AppModule.provideDeviceManager3), as DeviceSettingsFactory
 * does.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class SessionTrackerFactory implements Factory<DeviceManager> {
  private final Provider<DeviceManager> deviceManagerProvider;

  public SessionTrackerFactory(Provider<DeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public DeviceManager get() {
    return provideSessionTracker(deviceManagerProvider.get());
  }

  public static SessionTrackerFactory create(Provider<DeviceManager> deviceManagerProvider) {
    return new SessionTrackerFactory(deviceManagerProvider);
  }

  /**
   * Adds only the null check: a null from the module becomes a NullPointerException.
   */
  public static DeviceManager provideSessionTracker(DeviceManager deviceManager) {
    return Preconditions.checkNotNullFromProvides(ManagerModule.INSTANCE.provideDeviceManager2(deviceManager));
  }
}
