package com.bramevel.marshallbt.ui.fragment.pairing.auto;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import app.device.DeviceManager;

import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import r6.c_2;

/**
 * Builds PairingViewModel.Body. Every get() call creates a new Body, since nothing here keeps the
 * result.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PairingViewModelBodyFactory implements Factory<PairingViewModel.Body> {
  /**
   * The five dependencies are fetched on each get() call, not when the factory is constructed.
   */
  private final c_2<Application> contextProvider;

  private final c_2<SavedStateHandle> savedStateHandleProvider;

  private final c_2<SystemBluetoothHelper> systemBluetoothHelperProvider;

  private final c_2<ApplicationEventManager> appEventManagerProvider;

  private final c_2<DeviceManager> deviceManagerProvider;

  public PairingViewModelBodyFactory(
      c_2<Application> contextProvider, c_2<SavedStateHandle> savedStateHandleProvider,
      c_2<SystemBluetoothHelper> systemBluetoothHelperProvider,
      c_2<ApplicationEventManager> appEventManagerProvider,
      c_2<DeviceManager> deviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemBluetoothHelperProvider = systemBluetoothHelperProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  /**
   * Arguments are passed in the Body constructor's parameter order: context, saved state,
   * Bluetooth helper, event manager, device manager.
   */
  @Override
  public PairingViewModel.Body get() {
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), systemBluetoothHelperProvider.get(), appEventManagerProvider.get(), deviceManagerProvider.get());
  }

  /**
   * Equivalent to calling the constructor directly.
   */
  public static PairingViewModelBodyFactory create(c_2<Application> contextProvider,
      c_2<SavedStateHandle> savedStateHandleProvider,
      c_2<SystemBluetoothHelper> systemBluetoothHelperProvider,
      c_2<ApplicationEventManager> appEventManagerProvider,
      c_2<DeviceManager> deviceManagerProvider) {
    return new PairingViewModelBodyFactory(contextProvider, savedStateHandleProvider, systemBluetoothHelperProvider, appEventManagerProvider, deviceManagerProvider);
  }

  /**
   * Creates a Body straight from already resolved dependencies, without going through the fields.
   */
  public static PairingViewModel.Body newInstance(Application context, SavedStateHandle savedStateHandle,
      SystemBluetoothHelper systemBluetoothHelper, ApplicationEventManager appEventManager,
      DeviceManager deviceManager) {
    return new PairingViewModel.Body(context, savedStateHandle, systemBluetoothHelper, appEventManager, deviceManager);
  }
}
