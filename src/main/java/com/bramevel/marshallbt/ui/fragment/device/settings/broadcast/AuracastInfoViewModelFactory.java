/*
 * Builds AuracastInfoViewModel objects for the dependency graph. It holds a SavedStateHandle
 * provider and a BaseDeviceRepository provider. get() asks each for a value and passes both to
 * newInstance, which calls the view model's constructor. create is a static route to the factory
 * constructor.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;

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
public final class AuracastInfoViewModelFactory implements Factory<AuracastInfoViewModel> {
  // Stored as a provider, so a value is requested again on every get() call.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

  public AuracastInfoViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
  }

  @Override
  public AuracastInfoViewModel get() {
    // The handle comes first and the repository second, matching the AuracastInfoViewModel
    // constructor.
    return newInstance(savedStateHandleProvider.get(), baseDeviceRepositoryProvider.get());
  }

  public static AuracastInfoViewModelFactory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider) {
    return new AuracastInfoViewModelFactory(savedStateHandleProvider, baseDeviceRepositoryProvider);
  }

  public static AuracastInfoViewModel newInstance(SavedStateHandle savedStateHandle,
      BaseDeviceRepository baseDeviceRepository) {
    // This is the only place here that constructs the view model, so get() and direct callers
    // build it the same way.
    return new AuracastInfoViewModel(savedStateHandle, baseDeviceRepository);
  }
}
