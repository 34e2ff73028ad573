/*
 * Dagger factory that builds an MButtonVModel from five providers: SavedStateHandle,
 * AsyncImageRepository, BaseDeviceRepository, ApplicationEventManager and DeviceManager. The
 * component obtains it through create or the constructor. Each get call takes one value from every
 * provider and passes them to newInstance, which calls the view model constructor. The factory
 * keeps no instance of its own, so any sharing of dependencies depends on the providers supplied.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mbutton;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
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
public final class MButtonVModelFactory implements Factory<MButtonVModel> {
  // The factory stores providers rather than resolved values, so each get call asks every provider
  // again.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  private final Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

  private final Provider<ApplicationEventManager> appEventManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  public MButtonVModelFactory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
    this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
  }

  @Override
  public MButtonVModel get() {
    // Provider get calls run left to right, and a provider that throws stops construction before
    // the view model constructor runs.
    return newInstance(savedStateHandleProvider.get(), asyncImageRepositoryProvider.get(), baseDeviceRepositoryProvider.get(), appEventManagerProvider.get(), deviceManagerProvider.get());
  }

  public static MButtonVModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<DeviceManager> deviceManagerProvider) {
    // Only wraps the providers; nothing is resolved until get is called.
    return new MButtonVModelFactory(savedStateHandleProvider, asyncImageRepositoryProvider, baseDeviceRepositoryProvider, appEventManagerProvider, deviceManagerProvider);
  }

  // Builds directly from values that are already resolved, without providers; the argument order
  // must match the MButtonVModel constructor.
  public static MButtonVModel newInstance(SavedStateHandle savedStateHandle,
      AsyncImageRepository asyncImageRepository,
      BaseDeviceRepository baseDeviceRepository, ApplicationEventManager appEventManager,
      DeviceManager deviceManager) {
    return new MButtonVModel(savedStateHandle, asyncImageRepository, baseDeviceRepository, appEventManager, deviceManager);
  }
}
