package com.bramevel.marshallbt.ui.fragment.device.settings.rename;

import app.device.DeviceManager;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.QualifierMetadata;
import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.r_2;

/**
 * Builds RenameViewModel.Body from five providers and caches nothing: each get() resolves every
 * provider again.
 */
@e_2
@QualifierMetadata
@r_2
public final class RenameViewModelBodyFactory implements h_2<RenameViewModel.Body> {
  private final r6.c_2<Application> applicationProvider;

  private final r6.c_2<SavedStateHandle> savedStateHandleProvider;

  private final r6.c_2<DeviceManager> deviceManagerProvider;

  private final r6.c_2<ApplicationEventManager> aemProvider;

  private final r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider;

  /**
   * Providers are stored, not resolved, so no dependency is created until get() is called.
   */
  public RenameViewModelBodyFactory(r6.c_2<Application> applicationProvider,
      r6.c_2<SavedStateHandle> savedStateHandleProvider,
      r6.c_2<DeviceManager> deviceManagerProvider,
      r6.c_2<ApplicationEventManager> aemProvider,
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.aemProvider = aemProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  public static RenameViewModelBodyFactory create(
      r6.c_2<Application> applicationProvider,
      r6.c_2<SavedStateHandle> savedStateHandleProvider,
      r6.c_2<DeviceManager> deviceManagerProvider,
      r6.c_2<ApplicationEventManager> aemProvider,
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new RenameViewModelBodyFactory(applicationProvider, savedStateHandleProvider, deviceManagerProvider, aemProvider, asyncImageRepositoryProvider);
  }

  /**
   * The argument order must match the Body constructor: application, saved state, device manager,
   * event manager, image repository.
   */
  public static RenameViewModel.Body newInstance(Application application, SavedStateHandle savedStateHandle,
      DeviceManager deviceManager, ApplicationEventManager aem,
      AsyncImageRepository asyncImageRepository) {
    return new RenameViewModel.Body(application, savedStateHandle, deviceManager, aem, asyncImageRepository);
  }

  @Override
  public RenameViewModel.Body get() {
    // Resolved in the same order as the parameters of newInstance.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), deviceManagerProvider.get(), aemProvider.get(), asyncImageRepositoryProvider.get());
  }
}
