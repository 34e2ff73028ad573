/*
 * Builds PairingViewModel.Body instances for dependency injection from five providers: the
 * Application, a SavedStateHandle, a SystemBluetoothHelper, an ApplicationEventManager and a
 * DeviceManager. The providers are stored at construction and queried only when get() runs. Each
 * call therefore asks them afresh and passes the results to the Body constructor in that fixed
 * order. create is a static equivalent of the constructor, and newInstance builds a Body from
 * dependencies the caller already holds.
 */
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

import javax.inject.Provider;

/**
 * The empty ScopeMetadata and QualifierMetadata annotations record that this binding has neither a
 * scope nor a qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PairingViewModelBodyFactory implements Factory<PairingViewModel.Body> {
  /**
   * Each field holds a provider rather than a value, so lookup is put off until get().
   */
  private final Provider<Application> contextProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SystemBluetoothHelper> systemBluetoothHelperProvider;

  private final Provider<ApplicationEventManager> appEventManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public PairingViewModelBodyFactory(
      Provider<Application> contextProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemBluetoothHelper> systemBluetoothHelperProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.systemBluetoothHelperProvider = systemBluetoothHelperProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public PairingViewModel.Body get() {
    // The argument order must match the Body constructor's parameters, from context first to
    // device manager last.
    return newInstance(contextProvider.get(), savedStateHandleProvider.get(), systemBluetoothHelperProvider.get(), appEventManagerProvider.get(), deviceManagerProvider.get());
  }

  public static PairingViewModelBodyFactory create(Provider<Application> contextProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SystemBluetoothHelper> systemBluetoothHelperProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    // Does the same as calling the constructor with these providers.
    return new PairingViewModelBodyFactory(contextProvider, savedStateHandleProvider, systemBluetoothHelperProvider, appEventManagerProvider, deviceManagerProvider);
  }

  public static PairingViewModel.Body newInstance(Application context, SavedStateHandle savedStateHandle,
      SystemBluetoothHelper systemBluetoothHelper, ApplicationEventManager appEventManager,
      DeviceManager deviceManager) {
    // Bypasses the providers entirely and passes the arguments to the Body constructor without
    // checking them.
    return new PairingViewModel.Body(context, savedStateHandle, systemBluetoothHelper, appEventManager, deviceManager);
  }
}
