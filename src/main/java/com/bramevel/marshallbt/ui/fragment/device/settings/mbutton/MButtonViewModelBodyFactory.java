/*
 * Dagger factory that builds the nested MButtonViewModel.Body from an Application, an
 * AsyncImageRepository, an ApplicationEventManager, a DeviceManager and a SavedStateHandle. Each
 * get call resolves all five providers in that order and passes the values to newInstance, which
 * calls the Body constructor. Unlike MButtonVModelFactory, this factory places the
 * SavedStateHandle last and uses no BaseDeviceRepository, so its parameter order follows the Body
 * constructor.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton;

import android.app.Application;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MButtonViewModelBodyFactory implements Factory<MButtonViewModel.Body> {
  // The factory stores providers rather than values, so every get call resolves fresh ones.
  private final Provider<Application> appProvider;

  private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  private final Provider<ApplicationEventManager> appEventManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MButtonViewModelBodyFactory(Provider<Application> appProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.appProvider = appProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MButtonViewModel.Body get() {
    // Each call builds a new Body; whether its dependencies are shared depends on the providers'
    // scoping.
    return newInstance(appProvider.get(), asyncImageRepositoryProvider.get(), appEventManagerProvider.get(), deviceManagerProvider.get(), savedStateHandleProvider.get());
  }

  public static MButtonViewModelBodyFactory create(Provider<Application> appProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MButtonViewModelBodyFactory(appProvider, asyncImageRepositoryProvider, appEventManagerProvider, deviceManagerProvider, savedStateHandleProvider);
  }

  // Direct construction from values that are already resolved; the argument order must match the
  // Body constructor.
  public static MButtonViewModel.Body newInstance(Application app,
      AsyncImageRepository asyncImageRepository, ApplicationEventManager appEventManager,
      DeviceManager deviceManager, SavedStateHandle savedStateHandle) {
    return new MButtonViewModel.Body(app, asyncImageRepository, appEventManager, deviceManager, savedStateHandle);
  }
}
