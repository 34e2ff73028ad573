/*
 * Creates LedIntensityViewModel instances for dependency injection. Each get call takes a
 * SavedStateHandle and a BaseDeviceRepository from their providers. create wraps the two providers
 * in a factory, and newInstance calls the constructor directly for callers that already hold both
 * values.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.light;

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
public final class LedIntensityViewModel_Factory implements Factory<LedIntensityViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

  public LedIntensityViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
  }

  @Override
  public LedIntensityViewModel get() {
    // The providers are read at call time, so each get call returns a new view model built from
    // whatever the providers return at that moment.
    return newInstance(savedStateHandleProvider.get(), baseDeviceRepositoryProvider.get());
  }

  public static LedIntensityViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider) {
    return new LedIntensityViewModel_Factory(savedStateHandleProvider, baseDeviceRepositoryProvider);
  }

  // Passes both arguments to the constructor unchanged and does no null check of its own.
  public static LedIntensityViewModel newInstance(SavedStateHandle savedStateHandle,
      BaseDeviceRepository baseDeviceRepository) {
    return new LedIntensityViewModel(savedStateHandle, baseDeviceRepository);
  }
}
