/*
 * Creates auto-off timer view models from three providers. It passes the saved state handle, the
 * device repository and the application event manager to the constructor in that order. get calls
 * each provider's get afresh on every invocation, so each call builds a new view model from
 * whatever the providers return at that moment. create wraps providers in a new factory, and
 * newInstance builds a view model directly from values already resolved.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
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
public final class AutoOffTimerViewModel_Factory implements Factory<AutoOffTimerViewModel> {
  // Providers are stored instead of their values, so nothing is fetched until get runs.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

  private final Provider<ApplicationEventManager> appEventManagerProvider;

  public AutoOffTimerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      Provider<ApplicationEventManager> appEventManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  @Override
  public AutoOffTimerViewModel get() {
    // The argument order here must match the view model constructor's parameter order.
    return newInstance(savedStateHandleProvider.get(), baseDeviceRepositoryProvider.get(), appEventManagerProvider.get());
  }

  public static AutoOffTimerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      Provider<ApplicationEventManager> appEventManagerProvider) {
    return new AutoOffTimerViewModel_Factory(savedStateHandleProvider, baseDeviceRepositoryProvider, appEventManagerProvider);
  }

  public static AutoOffTimerViewModel newInstance(SavedStateHandle savedStateHandle,
      BaseDeviceRepository baseDeviceRepository, ApplicationEventManager appEventManager) {
    return new AutoOffTimerViewModel(savedStateHandle, baseDeviceRepository, appEventManager);
  }
}
