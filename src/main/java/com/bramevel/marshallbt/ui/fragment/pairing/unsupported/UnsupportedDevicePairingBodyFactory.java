package com.bramevel.marshallbt.ui.fragment.pairing.unsupported;

import app.device.DeviceManager;
import app.preferences.AppPreferences;

import androidx.lifecycle.X_2;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Builds UnsupportedDevicePairingViewModel.Body from four injected dependencies. Each get()
 * fetches all four afresh and returns a new Body, never a cached one.
 */
@e_2
@q_2
@r_2
public final class UnsupportedDevicePairingBodyFactory implements h_2<UnsupportedDevicePairingViewModel.Body> {
  private final r6.c_2<DeviceManager> deviceManagerProvider;

  private final r6.c_2<X_2> savedStateHandleProvider;

  private final r6.c_2<AppPreferences> commonPreferencesProvider;

  private final r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider;

  public UnsupportedDevicePairingBodyFactory(r6.c_2<DeviceManager> deviceManagerProvider,
      r6.c_2<X_2> savedStateHandleProvider,
      r6.c_2<AppPreferences> commonPreferencesProvider,
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  public static UnsupportedDevicePairingBodyFactory create(
      r6.c_2<DeviceManager> deviceManagerProvider,
      r6.c_2<X_2> savedStateHandleProvider,
      r6.c_2<AppPreferences> commonPreferencesProvider,
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new UnsupportedDevicePairingBodyFactory(deviceManagerProvider, savedStateHandleProvider, commonPreferencesProvider, asyncImageRepositoryProvider);
  }

  /**
   * Static form usable without a factory instance, taking dependencies that have already been
   * obtained.
   */
  public static UnsupportedDevicePairingViewModel.Body newInstance(DeviceManager deviceManager,
      X_2 savedStateHandle, AppPreferences commonPreferences,
      AsyncImageRepository asyncImageRepository) {
    return new UnsupportedDevicePairingViewModel.Body(deviceManager, savedStateHandle, commonPreferences, asyncImageRepository);
  }

  @Override
  public UnsupportedDevicePairingViewModel.Body get() {
    // The argument order follows newInstance's parameter list: device manager, saved state handle,
    // preferences, then image repository.
    return newInstance(deviceManagerProvider.get(), savedStateHandleProvider.get(), commonPreferencesProvider.get(), asyncImageRepositoryProvider.get());
  }
}
