/*
 * Creates UnsupportedDevicePairingViewModel.Body for Dagger from four injected providers: device
 * manager, saved state handle, app preferences and async image repository. The constructor and
 * create only store the providers. get resolves all four at call time and hands them to
 * newInstance, which passes them to the Body constructor in that order, so each get builds a new
 * Body.
 */
package com.bramevel.marshallbt.ui.fragment.pairing.unsupported;

import app.device.DeviceManager;
import app.preferences.AppPreferences;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UnsupportedDevicePairingBodyFactory implements Factory<UnsupportedDevicePairingViewModel.Body> {
  private final javax.inject.Provider<DeviceManager> deviceManagerProvider;

  private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

  private final javax.inject.Provider<AppPreferences> commonPreferencesProvider;

  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public UnsupportedDevicePairingBodyFactory(javax.inject.Provider<DeviceManager> deviceManagerProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AppPreferences> commonPreferencesProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  public static UnsupportedDevicePairingBodyFactory create(
      javax.inject.Provider<DeviceManager> deviceManagerProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AppPreferences> commonPreferencesProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new UnsupportedDevicePairingBodyFactory(deviceManagerProvider, savedStateHandleProvider, commonPreferencesProvider, asyncImageRepositoryProvider);
  }

  /**
   * Can be called directly without providers; the arguments go positionally to the Body
   * constructor, so their order here must match that constructor's order: deviceManager,
   * savedStateHandle, commonPreferences, asyncImageRepository.
   */
  public static UnsupportedDevicePairingViewModel.Body newInstance(DeviceManager deviceManager,
      SavedStateHandle savedStateHandle, AppPreferences commonPreferences,
      AsyncImageRepository asyncImageRepository) {
    return new UnsupportedDevicePairingViewModel.Body(deviceManager, savedStateHandle, commonPreferences, asyncImageRepository);
  }

  @Override
  public UnsupportedDevicePairingViewModel.Body get() {
    // Providers are read left to right in argument order, so if one throws, the later ones are
    // never queried and no Body is created.
    return newInstance(deviceManagerProvider.get(), savedStateHandleProvider.get(), commonPreferencesProvider.get(), asyncImageRepositoryProvider.get());
  }
}
