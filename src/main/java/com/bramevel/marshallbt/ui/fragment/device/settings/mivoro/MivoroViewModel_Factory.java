/*
 * Builds MivoroViewModel objects for Dagger from four injected providers. The constructor only
 * stores the providers, and each get asks every provider for a value and passes them to
 * newInstance, which calls the view model constructor. The static create and newInstance let
 * generated components build the factory or the view model without an existing factory instance.
 * Whether repeated calls share dependencies depends on how each provider is bound, not on this
 * class.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.QualifierMetadata;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MivoroViewModel_Factory implements Factory<MivoroViewModel> {
  /**
   * Providers are kept instead of values so that dependencies are resolved at each get, not when
   * the factory is built.
   */
  private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

  private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  private final javax.inject.Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

  private final javax.inject.Provider<ApplicationEventManager> appEventManagerProvider;

  public MivoroViewModel_Factory(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      javax.inject.Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      javax.inject.Provider<ApplicationEventManager> appEventManagerProvider) {
    // No null checks: a null provider is stored as is and only fails, with NullPointerException,
    // when get calls it.
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
    this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  /**
   * Returns a new MivoroViewModel on every call. Nothing is cached here.
   */
  @Override
  public MivoroViewModel get() {
    // Arguments are evaluated left to right in constructor order, so a failing provider stops the
    // build before later ones are asked.
    return newInstance(savedStateHandleProvider.get(), asyncImageRepositoryProvider.get(), baseDeviceRepositoryProvider.get(), appEventManagerProvider.get());
  }

  public static MivoroViewModel_Factory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      javax.inject.Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      javax.inject.Provider<ApplicationEventManager> appEventManagerProvider) {
    return new MivoroViewModel_Factory(savedStateHandleProvider, asyncImageRepositoryProvider, baseDeviceRepositoryProvider, appEventManagerProvider);
  }

  /**
   * Argument order must match the MivoroViewModel constructor: state handle, image repository,
   * device repository, event manager.
   */
  public static MivoroViewModel newInstance(SavedStateHandle savedStateHandle,
      AsyncImageRepository asyncImageRepository, BaseDeviceRepository baseDeviceRepository,
      ApplicationEventManager appEventManager) {
    return new MivoroViewModel(savedStateHandle, asyncImageRepository, baseDeviceRepository, appEventManager);
  }
}
