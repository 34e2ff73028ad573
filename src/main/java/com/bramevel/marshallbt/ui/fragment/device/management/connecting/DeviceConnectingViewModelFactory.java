/*
 * Creates DeviceConnectingViewModel instances for Dagger from nine providers held in fields. get()
 * asks every provider for a value on each call and passes the results, in parameter order, to
 * newInstance, which invokes the view model constructor. Nothing is cached here, so each get()
 * produces a new view model. create is a static route to the same constructor, and newInstance
 * serves callers that already hold the dependencies.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import app.device2.DeviceManager;
import app.preferences.AppPreferences;

import com.bramevel.bleprotocol.connectionservice.api.classic.SystemBluetoothHelper;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The empty ScopeMetadata marks the binding as unscoped, and QualifierMetadata records that the
 * ApplicationContext qualifier appears on an injected dependency.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DeviceConnectingViewModelFactory implements Factory<DeviceConnectingViewModel> {
  // Each field holds a provider rather than a value, so dependencies are resolved when get() runs,
  // not when the factory is built.
  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<SavedStateHandle> savedStateHandlerProvider;

  private final javax.inject.Provider<SystemBluetoothHelper> systemBluetoothHelperProvider;

  // This is the imported app.device2.DeviceManager. The next field is app.device.DeviceManager, a
  // different class with the same simple name, so the two must not be swapped.
  private final javax.inject.Provider<DeviceManager> discoveryManagerProvider;

  private final javax.inject.Provider<app.device.DeviceManager> deviceManagerProvider;

  private final javax.inject.Provider<AppPreferences> commonPreferencesProvider;

  private final javax.inject.Provider<ApplicationEventManager> appEventManagerProvider;

  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  private final javax.inject.Provider<GattWarningHandler> gattWarningHandlerProvider;

  // Only stores the providers and calls none of them, so building the factory creates no
  // dependency.
  public DeviceConnectingViewModelFactory(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandlerProvider,
      javax.inject.Provider<SystemBluetoothHelper> systemBluetoothHelperProvider,
      javax.inject.Provider<DeviceManager> discoveryManagerProvider,
      javax.inject.Provider<app.device.DeviceManager> deviceManagerProvider,
      javax.inject.Provider<AppPreferences> commonPreferencesProvider,
      javax.inject.Provider<ApplicationEventManager> appEventManagerProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      javax.inject.Provider<GattWarningHandler> gattWarningHandlerProvider) {
    this.contextProvider = contextProvider;
    this.savedStateHandlerProvider = savedStateHandlerProvider;
    this.systemBluetoothHelperProvider = systemBluetoothHelperProvider;
    this.discoveryManagerProvider = discoveryManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
    this.gattWarningHandlerProvider = gattWarningHandlerProvider;
  }

  @Override
  public DeviceConnectingViewModel get() {
    // Every provider is called again on each get(), so a provider that builds new objects gives
    // each view model its own instance. The argument order must match newInstance's parameter
    // list.
    return newInstance(contextProvider.get(), savedStateHandlerProvider.get(), systemBluetoothHelperProvider.get(), discoveryManagerProvider.get(), deviceManagerProvider.get(), commonPreferencesProvider.get(), appEventManagerProvider.get(), asyncImageRepositoryProvider.get(), gattWarningHandlerProvider.get());
  }

  // A static entry point equivalent to the constructor, taking the providers in the same order.
  public static DeviceConnectingViewModelFactory create(javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandlerProvider,
      javax.inject.Provider<SystemBluetoothHelper> systemBluetoothHelperProvider,
      javax.inject.Provider<DeviceManager> discoveryManagerProvider,
      javax.inject.Provider<app.device.DeviceManager> deviceManagerProvider,
      javax.inject.Provider<AppPreferences> commonPreferencesProvider,
      javax.inject.Provider<ApplicationEventManager> appEventManagerProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      javax.inject.Provider<GattWarningHandler> gattWarningHandlerProvider) {
    return new DeviceConnectingViewModelFactory(contextProvider, savedStateHandlerProvider, systemBluetoothHelperProvider, discoveryManagerProvider, deviceManagerProvider, commonPreferencesProvider, appEventManagerProvider, asyncImageRepositoryProvider, gattWarningHandlerProvider);
  }

  // Builds the view model directly from resolved values, bypassing the providers; get() and the
  // view model constructor must both follow this parameter order.
  public static DeviceConnectingViewModel newInstance(Context context, SavedStateHandle savedStateHandle,
      SystemBluetoothHelper systemBluetoothHelper, DeviceManager discoveryManager,
      app.device.DeviceManager deviceManager, AppPreferences commonPreferences,
      ApplicationEventManager appEventManager, AsyncImageRepository asyncImageRepository,
      GattWarningHandler gattWarningHandler) {
    return new DeviceConnectingViewModel(context, savedStateHandle, systemBluetoothHelper, discoveryManager, deviceManager, commonPreferences, appEventManager, asyncImageRepository, gattWarningHandler);
  }
}
