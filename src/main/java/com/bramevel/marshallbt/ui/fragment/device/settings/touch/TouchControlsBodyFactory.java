/*
 * Creates TouchControlsViewModel.Body objects for Dagger, which calls get() whenever a Body is
 * requested. The constructor only stores four Provider references. Each get() call resolves every
 * provider again, in a fixed order, and passes the results to newInstance, which calls the Body
 * constructor. The static create builds a factory from the same four providers, and newInstance
 * can be used directly when the dependencies are already resolved. Beyond the providers the
 * factory keeps no state, so whether two Body objects share dependencies depends on how each
 * provider is scoped.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.touch;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.device.DeviceManager;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TouchControlsBodyFactory implements Factory<TouchControlsViewModel.Body> {
  /**
   * Supplies the SavedStateHandle that Body receives; it is read only inside get(), never at
   * construction.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ApplicationEventManager> applicationEventManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public TouchControlsBodyFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ApplicationEventManager> applicationEventManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.applicationEventManagerProvider = applicationEventManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  @Override
  public TouchControlsViewModel.Body get() {
    // The order here must match the Body constructor: saved state, event manager, device manager,
    // image repository. Swapping two providers of different types would not compile, but the order
    // still has to follow newInstance's parameters.
    return newInstance(savedStateHandleProvider.get(), applicationEventManagerProvider.get(), deviceManagerProvider.get(), asyncImageRepositoryProvider.get());
  }

  /**
   * Static entry point that only wraps the constructor. Every call returns a new factory holding
   * the given providers.
   */
  public static TouchControlsBodyFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ApplicationEventManager> applicationEventManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new TouchControlsBodyFactory(savedStateHandleProvider, applicationEventManagerProvider, deviceManagerProvider, asyncImageRepositoryProvider);
  }

  /**
   * Skips the providers completely, so the caller owns the lifetime of each passed object and
   * nothing is cached between calls.
   */
  public static TouchControlsViewModel.Body newInstance(SavedStateHandle savedStateHandle,
      ApplicationEventManager applicationEventManager, DeviceManager deviceManager,
      AsyncImageRepository asyncImageRepository) {
    return new TouchControlsViewModel.Body(savedStateHandle, applicationEventManager, deviceManager, asyncImageRepository);
  }
}
