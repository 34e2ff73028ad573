/*
 * Creates view model instances from three providers. It passes the saved state handle, the image
 * repository and the device repository to the constructor in that order. get calls every
 * provider's get afresh on each invocation, so each call yields a new view model built from
 * whatever the providers return at that moment. create wraps providers in a new factory, and
 * newInstance builds a view model directly from values already resolved.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audioinputfeatureconfig;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SourcesMixViewModel_Factory implements Factory<SourcesMixViewModel> {
  // Providers are stored instead of their values, so nothing is fetched until get runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;

  private final Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

  public SourcesMixViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
    this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
  }

  @Override
  public SourcesMixViewModel get() {
    return newInstance(savedStateHandleProvider.get(), asyncImageRepositoryProvider.get(), baseDeviceRepositoryProvider.get());
  }

  public static SourcesMixViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AsyncImageRepository> asyncImageRepositoryProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider) {
    return new SourcesMixViewModel_Factory(savedStateHandleProvider, asyncImageRepositoryProvider, baseDeviceRepositoryProvider);
  }

  public static SourcesMixViewModel newInstance(SavedStateHandle savedStateHandle,
      AsyncImageRepository asyncImageRepository, BaseDeviceRepository baseDeviceRepository) {
    return new SourcesMixViewModel(savedStateHandle, asyncImageRepository, baseDeviceRepository);
  }
}
