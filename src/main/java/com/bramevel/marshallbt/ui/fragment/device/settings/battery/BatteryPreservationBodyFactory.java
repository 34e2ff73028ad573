/*
 * Builds BatteryPreservationViewModel.Body objects for the dependency graph. The five providers
 * are held from construction. Each get() asks every provider for a value and hands the five values
 * to newInstance, which calls the Body constructor. create is a static route to the same
 * constructor. newInstance lets a caller that already holds the five values build a Body without
 * any providers.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.battery;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.utils.batterypreservation.BatteryPreservationConfig;

import app.device.DeviceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatteryPreservationBodyFactory implements Factory<BatteryPreservationViewModel.Body> {
  // Providers are stored instead of values, so each dependency is fetched again on every get()
  // call and not once at construction.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> appProvider;

  private final Provider<BatteryPreservationConfig> configProvider;

  private final Provider<ApplicationEventManager> appEventManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public BatteryPreservationBodyFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<Application> appProvider, Provider<BatteryPreservationConfig> configProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appProvider = appProvider;
    this.configProvider = configProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public BatteryPreservationViewModel.Body get() {
    // The values are fetched and passed in the same order as the Body constructor's parameters:
    // saved-state handle, application, config, event manager, device manager. Keep this order
    // aligned with newInstance when a dependency is added.
    return newInstance(savedStateHandleProvider.get(), appProvider.get(), configProvider.get(), appEventManagerProvider.get(), deviceManagerProvider.get());
  }

  public static BatteryPreservationBodyFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Application> appProvider,
      Provider<BatteryPreservationConfig> configProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    // The providers are not checked here, so a null provider only fails later, when get() calls
    // it.
    return new BatteryPreservationBodyFactory(savedStateHandleProvider, appProvider, configProvider, appEventManagerProvider, deviceManagerProvider);
  }

  public static BatteryPreservationViewModel.Body newInstance(SavedStateHandle savedStateHandle,
      Application app, BatteryPreservationConfig config,
      ApplicationEventManager appEventManager, DeviceManager deviceManager) {
    // This is the only place that calls the Body constructor, so get() and any direct callers all
    // build Body the same way.
    return new BatteryPreservationViewModel.Body(savedStateHandle, app, config, appEventManager, deviceManager);
  }
}
