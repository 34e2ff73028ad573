/*
 * Creates the force-OTA view model's Body for Dagger. The factory holds one provider per
 * constructor dependency, and on each get call it pulls a value from every provider and passes
 * them in a fixed order to the Body constructor. create builds the factory from the providers, and
 * newInstance lets callers construct a Body directly from values they already have.
 */
package com.bramevel.marshallbt.ui.fragment.ota.force;

import app.device.DeviceManager;
import app.preferences.AppPreferences;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class JettForceOtaViewModelBody_Factory implements Factory<JettForceOTAViewModel.Body> {
  /**
   * Both this and otaManagerProvider supply DeviceManager, so they are told apart only by
   * position; swapping them in create or the constructor would still compile but feed each manager
   * into the other's parameter.
   */
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DeviceManager> otaManagerProvider;

  private final Provider<ApplicationEventManager> appEventManagerProvider;

  private final Provider<AppPreferences> commonPreferencesProvider;

  private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<Application> appProvider;

  public JettForceOtaViewModelBody_Factory(Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceManager> otaManagerProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<AppPreferences> commonPreferencesProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Application> appProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.otaManagerProvider = otaManagerProvider;
    this.appEventManagerProvider = appEventManagerProvider;
    this.commonPreferencesProvider = commonPreferencesProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appProvider = appProvider;
  }

  @Override
  public JettForceOTAViewModel.Body get() {
    // Every provider is queried on each call, so each get yields a new Body; whether the
    // dependencies themselves are shared depends on how their providers are scoped.
    return newInstance(deviceManagerProvider.get(), otaManagerProvider.get(), appEventManagerProvider.get(), commonPreferencesProvider.get(), asyncImageRepositoryProvider.get(), savedStateHandleProvider.get(), appProvider.get());
  }

  public static JettForceOtaViewModelBody_Factory create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DeviceManager> otaManagerProvider,
      Provider<ApplicationEventManager> appEventManagerProvider,
      Provider<AppPreferences> commonPreferencesProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<Application> appProvider) {
    return new JettForceOtaViewModelBody_Factory(deviceManagerProvider, otaManagerProvider, appEventManagerProvider, commonPreferencesProvider, asyncImageRepositoryProvider, savedStateHandleProvider, appProvider);
  }

  public static JettForceOTAViewModel.Body newInstance(DeviceManager deviceManager,
      DeviceManager otaManager, ApplicationEventManager appEventManager,
      AppPreferences commonPreferences, AsyncImageRepository asyncImageRepository,
      SavedStateHandle savedStateHandle, Application app) {
    // Argument order must match the Body constructor, which matters most for the two managers of
    // the same type.
    return new JettForceOTAViewModel.Body(deviceManager, otaManager, appEventManager, commonPreferences, asyncImageRepository, savedStateHandle, app);
  }
}
