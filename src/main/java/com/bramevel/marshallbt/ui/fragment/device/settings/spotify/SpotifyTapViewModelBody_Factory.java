package com.bramevel.marshallbt.ui.fragment.device.settings.spotify;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;
import com.bramevel.marshallbt.ui.fragment.device.settings.spotify.SpotifyTapViewModel.Body;

import app.device.DeviceManager;
import dagger.internal.QualifierMetadata;
import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.r_2;

@e_2
@QualifierMetadata
@r_2
public final class SpotifyTapViewModelBody_Factory implements h_2<Body> {
  /**
   * Providers are stored instead of values, so each get() fetches dependencies at that moment.
   */
  private final r6.c_2<SavedStateHandle> savedStateHandleProvider;

  private final r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider;

  private final r6.c_2<DeviceManager> deviceManagerProvider;

  public SpotifyTapViewModelBody_Factory(r6.c_2<SavedStateHandle> savedStateHandleProvider,
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider,
      r6.c_2<DeviceManager> deviceManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  /**
   * Returns a new Body on every call. Nothing is cached here.
   */
  @Override
  public Body get() {
    return newInstance(savedStateHandleProvider.get(), asyncImageRepositoryProvider.get(), deviceManagerProvider.get());
  }

  public static SpotifyTapViewModelBody_Factory create(
      r6.c_2<SavedStateHandle> savedStateHandleProvider,
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider,
      r6.c_2<DeviceManager> deviceManagerProvider) {
    return new SpotifyTapViewModelBody_Factory(savedStateHandleProvider, asyncImageRepositoryProvider, deviceManagerProvider);
  }

  /**
   * Argument order must match Body's constructor: state handle, image repository, device manager.
   */
  public static Body newInstance(SavedStateHandle savedStateHandle,
      AsyncImageRepository asyncImageRepository, DeviceManager deviceManager) {
    return new Body(savedStateHandle, asyncImageRepository, deviceManager);
  }
}
