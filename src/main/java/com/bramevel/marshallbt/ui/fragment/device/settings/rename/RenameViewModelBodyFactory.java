/*
 * Builds RenameViewModel.Body instances for Dagger from five providers: the Application, a
 * SavedStateHandle, the DeviceManager, the ApplicationEventManager and the AsyncImageRepository.
 * The constructor and create only store the providers. Each get() asks every provider for a value
 * and hands the results, in constructor order, to newInstance, which calls the Body constructor.
 * Nothing is cached here, so each get() yields a new Body, and whether dependencies are shared
 * depends on the providers.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.rename;

import app.device.DeviceManager;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RenameViewModelBodyFactory implements Factory<RenameViewModel.Body> {
  /**
   * Providers are stored rather than resolved, so dependency lookup waits until get().
   */
  private final javax.inject.Provider<Application> applicationProvider;

  private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

  private final javax.inject.Provider<DeviceManager> deviceManagerProvider;

  private final javax.inject.Provider<ApplicationEventManager> aemProvider;

  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public RenameViewModelBodyFactory(javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<DeviceManager> deviceManagerProvider,
      javax.inject.Provider<ApplicationEventManager> aemProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.aemProvider = aemProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  public static RenameViewModelBodyFactory create(
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<DeviceManager> deviceManagerProvider,
      javax.inject.Provider<ApplicationEventManager> aemProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    // Static entry point that is equivalent to the constructor.
    return new RenameViewModelBodyFactory(applicationProvider, savedStateHandleProvider, deviceManagerProvider, aemProvider, asyncImageRepositoryProvider);
  }

  public static RenameViewModel.Body newInstance(Application application, SavedStateHandle savedStateHandle,
      DeviceManager deviceManager, ApplicationEventManager aem,
      AsyncImageRepository asyncImageRepository) {
    // Takes dependencies that are already resolved, so it can build a Body without any providers.
    return new RenameViewModel.Body(application, savedStateHandle, deviceManager, aem, asyncImageRepository);
  }

  @Override
  public RenameViewModel.Body get() {
    // Providers are queried left to right; if one throws, the later providers are not queried and
    // no Body is created.
    return newInstance(applicationProvider.get(), savedStateHandleProvider.get(), deviceManagerProvider.get(), aemProvider.get(), asyncImageRepositoryProvider.get());
  }
}
