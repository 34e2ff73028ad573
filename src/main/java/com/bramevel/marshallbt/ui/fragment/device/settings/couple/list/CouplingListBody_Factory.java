/*
 * Builds CouplingListViewModel.Body instances for Dagger from five providers: a saved-state
 * handle, the coupling, device and application-event managers, and the async image repository. The
 * constructor and create only store the providers, and nothing is resolved until get is called.
 * get asks each provider once and hands the results to newInstance, which is where the Body
 * constructor is called.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.list;

import androidx.lifecycle.SavedStateHandle;

import app.device.DeviceManager;
import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.manager.coupling.CouplingManager;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CouplingListBody_Factory implements Factory<CouplingListViewModel.Body> {
  /**
   * Providers are held instead of values so each get call resolves its dependencies at that
   * moment, and the bound scopes decide whether an instance is shared or new.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<CouplingManager> couplingManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<ApplicationEventManager> applicationEventManagerProvider;

  private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  public CouplingListBody_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CouplingManager> couplingManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<ApplicationEventManager> applicationEventManagerProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.couplingManagerProvider = couplingManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.applicationEventManagerProvider = applicationEventManagerProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
  }

  @Override
  public CouplingListViewModel.Body get() {
    // Arguments are pulled in the order of the Body constructor parameters. Nothing is cached
    // here, so every call returns a new Body.
    return newInstance(savedStateHandleProvider.get(), couplingManagerProvider.get(), deviceManagerProvider.get(), applicationEventManagerProvider.get(), asyncImageRepositoryProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor, used when the graph is wired.
   */
  public static CouplingListBody_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<CouplingManager> couplingManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<ApplicationEventManager> applicationEventManagerProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
    return new CouplingListBody_Factory(savedStateHandleProvider, couplingManagerProvider, deviceManagerProvider, applicationEventManagerProvider, asyncImageRepositoryProvider);
  }

  /**
   * Can also be called directly with dependencies that are already built, skipping the providers.
   */
  public static CouplingListViewModel.Body newInstance(SavedStateHandle savedStateHandle,
      CouplingManager couplingManager, DeviceManager deviceManager,
      ApplicationEventManager applicationEventManager,
      AsyncImageRepository asyncImageRepository) {
    return new CouplingListViewModel.Body(savedStateHandle, couplingManager, deviceManager, applicationEventManager, asyncImageRepository);
  }
}
