/*
 * Dagger factory for BtConnectionControlViewModel. It holds one provider per constructor
 * dependency, and on each get it pulls a value from every provider and passes them to the
 * constructor. create wraps three providers into a factory. newInstance is the plain constructor
 * call, used by get and open to direct callers.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BtConnectionControlViewModelFactory implements Factory<BtConnectionControlViewModel> {
  /**
   * Providers are only resolved inside get, not when the factory is built.
   */
  private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

  private final javax.inject.Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

  private final javax.inject.Provider<ApplicationEventManager> appEventManagerProvider;

  public BtConnectionControlViewModelFactory(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      javax.inject.Provider<ApplicationEventManager> appEventManagerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
    this.appEventManagerProvider = appEventManagerProvider;
  }

  @Override
  public BtConnectionControlViewModel get() {
    // Arguments go in the order saved state, repository, event manager, matching the view-model
    // constructor. Each call builds a new view-model instance, whatever the providers return.
    return newInstance(savedStateHandleProvider.get(), baseDeviceRepositoryProvider.get(), appEventManagerProvider.get());
  }

  public static BtConnectionControlViewModelFactory create(
      javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
      javax.inject.Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
      javax.inject.Provider<ApplicationEventManager> appEventManagerProvider) {
    return new BtConnectionControlViewModelFactory(savedStateHandleProvider, baseDeviceRepositoryProvider, appEventManagerProvider);
  }

  public static BtConnectionControlViewModel newInstance(SavedStateHandle savedStateHandle,
      BaseDeviceRepository baseDeviceRepository, ApplicationEventManager appEventManager) {
    return new BtConnectionControlViewModel(savedStateHandle, baseDeviceRepository, appEventManager);
  }
}
