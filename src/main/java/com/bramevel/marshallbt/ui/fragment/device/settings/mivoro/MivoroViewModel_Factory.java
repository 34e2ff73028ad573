package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.QualifierMetadata;
import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.r_2;

@e_2
@QualifierMetadata
@r_2
public final class MivoroViewModel_Factory implements h_2<MivoroViewModel> {
  /**
   * Providers are stored instead of values, so each get() fetches dependencies at that moment.
   */
  private final r6.c_2<SavedStateHandle> savedStateHandleProvider;

  private final r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider;

  private final r6.c_2<BaseDeviceRepository> baseDeviceRepositoryProvider;

  private final r6.c_2<ApplicationEventManager> appEventManagerProvider;

  public MivoroViewModel_Factory(r6.c_2<SavedStateHandle> savedStateHandleProvider,
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider,
      r6.c_2<BaseDeviceRepository> baseDeviceRepositoryProvider,
      r6.c_2<ApplicationEventManager> appEventManagerProvider) {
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
    return newInstance(savedStateHandleProvider.get(), asyncImageRepositoryProvider.get(), baseDeviceRepositoryProvider.get(), appEventManagerProvider.get());
  }

  /**
   * Only wraps the constructor, and a new factory is made on each call.
   */
  public static MivoroViewModel_Factory create(
      r6.c_2<SavedStateHandle> savedStateHandleProvider,
      r6.c_2<AsyncImageRepository> asyncImageRepositoryProvider,
      r6.c_2<BaseDeviceRepository> baseDeviceRepositoryProvider,
      r6.c_2<ApplicationEventManager> appEventManagerProvider) {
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
