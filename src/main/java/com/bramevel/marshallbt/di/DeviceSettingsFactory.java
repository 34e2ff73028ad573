/*
 * Passes a DeviceManager from its provider through ManagerModule.provideDeviceManager and returns
 * the DeviceManager that method gives back, so the output type matches the input type.
 * SessionTrackerFactory has the same shape but goes through provideDeviceManager2.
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
 * Hands on the app's one DeviceManager (AppModule.provideDeviceManager3), as SessionTrackerFactory
 * does.
 */
@ScopeMetadata("dagger.hilt.android.scopes.ViewModelScoped")
@QualifierMetadata
@DaggerGenerated
public final class DeviceSettingsFactory implements Factory<DeviceManager> {
  private final Provider<DeviceManager> deviceManagerProvider;

  public DeviceSettingsFactory(Provider<DeviceManager> deviceManagerProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public DeviceManager get() {
    return provideDeviceSettings(deviceManagerProvider.get());
  }

  public static DeviceSettingsFactory create(Provider<DeviceManager> deviceManagerProvider) {
    return new DeviceSettingsFactory(deviceManagerProvider);
  }

  /**
   * Whether the returned DeviceManager is the one passed in depends on the module method. This
   * method only adds the null check, throwing a NullPointerException on null.
   */
  public static DeviceManager provideDeviceSettings(DeviceManager deviceManager) {
    return Preconditions.checkNotNullFromProvides(ManagerModule.INSTANCE.provideDeviceManager(deviceManager));
  }
}
