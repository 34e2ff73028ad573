package com.bramevel.marshallbt.ui.fragment.device.settings.anc;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;
import app.device.DeviceManager;
import r6.c_2;

/**
 * Builds AncButtonViewModel from five providers. newInstance passes them by position, so their
 * order must match AncButtonViewModel's constructor exactly.
 */
@e_2
@q_2
@r_2
public final class AncButtonViewModelFactory implements h_2<AncButtonViewModel> {
    private final c_2<SavedStateHandle> savedStateHandleProvider;
    private final c_2<AsyncImageRepository> asyncImageRepositoryProvider;
    private final c_2<BaseDeviceRepository> baseDeviceRepositoryProvider;
    private final c_2<ApplicationEventManager> appEventManagerProvider;
    private final c_2<DeviceManager> deviceManagerProvider;

    public AncButtonViewModelFactory(c_2<SavedStateHandle> savedStateHandleProvider,
                                     c_2<AsyncImageRepository> asyncImageRepositoryProvider,
                                     c_2<BaseDeviceRepository> baseDeviceRepositoryProvider,
                                     c_2<ApplicationEventManager> appEventManagerProvider,
                                     c_2<DeviceManager> deviceManagerProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
        this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
        this.appEventManagerProvider = appEventManagerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
    }

    @Override
    public AncButtonViewModel get() {
        // All five providers are queried on every call, so each get() constructs a new view model
        // from whatever they return at that moment.
        return newInstance(savedStateHandleProvider.get(), asyncImageRepositoryProvider.get(), baseDeviceRepositoryProvider.get(), appEventManagerProvider.get(), deviceManagerProvider.get());
    }

    /**
     * Equivalent to calling the constructor. Each call creates a new factory and nothing is
     * cached.
     */
    public static AncButtonViewModelFactory create(c_2<SavedStateHandle> savedStateHandleProvider,
                                                   c_2<AsyncImageRepository> asyncImageRepositoryProvider,
                                                   c_2<BaseDeviceRepository> baseDeviceRepositoryProvider,
                                                   c_2<ApplicationEventManager> appEventManagerProvider,
                                                   c_2<DeviceManager> deviceManagerProvider) {
        return new AncButtonViewModelFactory(savedStateHandleProvider, asyncImageRepositoryProvider, baseDeviceRepositoryProvider, appEventManagerProvider, deviceManagerProvider);
    }

    /**
     * Static path that bypasses the providers. Use it when the five dependencies are already at
     * hand, for example in tests.
     */
    public static AncButtonViewModel newInstance(SavedStateHandle savedStateHandle, AsyncImageRepository asyncImageRepository, BaseDeviceRepository baseDeviceRepository, ApplicationEventManager appEventManager, DeviceManager deviceManager) {
        return new AncButtonViewModel(savedStateHandle, asyncImageRepository, baseDeviceRepository, appEventManager, deviceManager);
    }
}
