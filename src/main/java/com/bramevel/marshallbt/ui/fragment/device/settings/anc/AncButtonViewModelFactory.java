/*
 * Builds AncButtonViewModel instances for Dagger by taking one value from each of five Providers
 * and passing them to the view model's constructor. The providers are stored once, at
 * construction. get() asks every provider again on each call, so those providers' scoping decides
 * whether view models share dependencies. create is equivalent to the public constructor, and
 * newInstance builds the view model straight from ready dependencies without going through
 * providers.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.anc;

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

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AncButtonViewModelFactory implements Factory<AncButtonViewModel> {
    /**
     * Each field holds the provider for one constructor parameter; their order matches the
     * parameter order of AncButtonViewModel.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;
    private final Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;
    private final Provider<ApplicationEventManager> appEventManagerProvider;
    private final Provider<DeviceManager> deviceManagerProvider;

    public AncButtonViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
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
    public AncButtonViewModel get() {
        // Every call builds a new AncButtonViewModel. The providers are queried in this order:
        // saved state, image repository, device repository, event manager, device manager.
        return newInstance(savedStateHandleProvider.get(), asyncImageRepositoryProvider.get(), baseDeviceRepositoryProvider.get(), appEventManagerProvider.get(), deviceManagerProvider.get());
    }

    public static AncButtonViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider,
                                                   Provider<AsyncImageRepository> asyncImageRepositoryProvider,
                                                   Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
                                                   Provider<ApplicationEventManager> appEventManagerProvider,
                                                   Provider<DeviceManager> deviceManagerProvider) {
        // Static entry point that adds nothing beyond calling the constructor.
        return new AncButtonViewModelFactory(savedStateHandleProvider, asyncImageRepositoryProvider, baseDeviceRepositoryProvider, appEventManagerProvider, deviceManagerProvider);
    }

    public static AncButtonViewModel newInstance(SavedStateHandle savedStateHandle, AsyncImageRepository asyncImageRepository, BaseDeviceRepository baseDeviceRepository, ApplicationEventManager appEventManager, DeviceManager deviceManager) {
        // Shared construction step behind get(); it can also be called directly with instances
        // that are already built.
        return new AncButtonViewModel(savedStateHandle, asyncImageRepository, baseDeviceRepository, appEventManager, deviceManager);
    }
}
