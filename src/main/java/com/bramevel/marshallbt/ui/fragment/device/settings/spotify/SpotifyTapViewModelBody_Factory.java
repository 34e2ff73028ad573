/*
 * Creates SpotifyTapViewModel.Body instances for Dagger from three providers. The constructor
 * stores them, and get asks each for a value, in the order saved state, image repository, device
 * manager, before calling newInstance. create and newInstance are static so generated code can
 * build the factory or a Body directly. Nothing is cached, so each get constructs a new Body.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.spotify;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;
import com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel.Body;

import app.device.DeviceManager;
import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SpotifyTapViewModelBody_Factory implements Factory<Body> {
  /**
   * Holding providers defers resolving dependencies until each get call.
   */
  private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  private final javax.inject.Provider<DeviceManager> deviceManagerProvider;

  public SpotifyTapViewModelBody_Factory(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      javax.inject.Provider<DeviceManager> deviceManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public Body get() {
    return newInstance(savedStateHandleProvider.get(), asyncImageRepositoryProvider.get(), deviceManagerProvider.get());
  }

  public static SpotifyTapViewModelBody_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      javax.inject.Provider<DeviceManager> deviceManagerProvider) {
    // No validation here; a null provider only surfaces as NullPointerException in get.
    return new SpotifyTapViewModelBody_Factory(savedStateHandleProvider, asyncImageRepositoryProvider, deviceManagerProvider);
  }

  public static Body newInstance(SavedStateHandle savedStateHandle,
      AsyncImageRepository asyncImageRepository, DeviceManager deviceManager) {
    // Arguments must keep the Body constructor's order: saved state, image repository, device
    // manager.
    return new Body(savedStateHandle, asyncImageRepository, deviceManager);
  }
}
