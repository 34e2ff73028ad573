/*
 * Creates AllFinishedViewModel.Body instances for the Dagger graph from providers of a
 * DeviceManager, a SavedStateHandle and an AsyncImageRepository. The constructor and create only
 * store the providers; nothing is resolved until get. get pulls one value from each provider and
 * hands them to newInstance in the order the Body constructor expects.
 */
package com.bramevel.marshallbt.ui.fragment.onboarding;

import app.device.DeviceManager;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AllFinishedBodyFactory implements Factory<AllFinishedViewModel.Body> {
  // Providers are held rather than values, so each get call asks them again and may receive
  // different dependency instances for each Body.
  private final javax.inject.Provider<DeviceManager> deviceManagerProvider;

  private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public AllFinishedBodyFactory(javax.inject.Provider<DeviceManager> deviceManagerProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  @Override
  public AllFinishedViewModel.Body get() {
    // Each call builds a new Body. The providers are queried in parameter order: device manager,
    // saved state, then image repository.
    return newInstance(deviceManagerProvider.get(), savedStateHandleProvider.get(), asyncImageRepositoryProvider.get());
  }

  // Static equivalent of the constructor; it stores the three providers without calling them.
  public static AllFinishedBodyFactory create(javax.inject.Provider<DeviceManager> deviceManagerProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new AllFinishedBodyFactory(deviceManagerProvider, savedStateHandleProvider, asyncImageRepositoryProvider);
  }

  // Direct path for callers that already hold the three dependencies and need no providers.
  public static AllFinishedViewModel.Body newInstance(DeviceManager deviceManager,
      SavedStateHandle savedStateHandle, AsyncImageRepository asyncImageRepository) {
    return new AllFinishedViewModel.Body(deviceManager, savedStateHandle, asyncImageRepository);
  }
}
