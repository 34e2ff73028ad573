/*
 * Dagger factory that builds UsbcSettingViewModel from four injected Providers: a
 * SavedStateHandle, an AsyncImageRepository, a BaseDeviceRepository and an
 * ApplicationEventManager. get resolves each provider at call time and passes the results to
 * newInstance, which calls the view model's constructor. create is a static way to obtain a
 * factory, and newInstance can be used alone when the dependencies are already resolved.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

@dagger.internal.DaggerGenerated
@QualifierMetadata
@dagger.internal.ScopeMetadata
public final class UsbcSettingViewModelFactory implements Factory<UsbcSettingViewModel> {
    /**
     * Providers are stored unresolved, so the dependencies are fetched only when get runs, once
     * per call.
     */
    private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

    private final javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider;

    private final javax.inject.Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

    private final javax.inject.Provider<ApplicationEventManager> appEventManagerProvider;

    public UsbcSettingViewModelFactory(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
            javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider,
            javax.inject.Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
            javax.inject.Provider<ApplicationEventManager> appEventManagerProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
        this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
        this.appEventManagerProvider = appEventManagerProvider;
    }

    @Override
    public UsbcSettingViewModel get() {
        // Resolves the providers in the constructor's parameter order and builds a new view model
        // on every call; nothing is cached here.
        return newInstance(savedStateHandleProvider.get(), asyncImageRepositoryProvider.get(), baseDeviceRepositoryProvider.get(), appEventManagerProvider.get());
    }

    /**
     * Static alternative to the constructor with the same parameters, returning a new factory on
     * each call.
     */
    public static UsbcSettingViewModelFactory create(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
            javax.inject.Provider<AsyncImageRepository> asyncImageRepositoryProvider,
            javax.inject.Provider<BaseDeviceRepository> baseDeviceRepositoryProvider,
            javax.inject.Provider<ApplicationEventManager> appEventManagerProvider) {
        return new UsbcSettingViewModelFactory(savedStateHandleProvider, asyncImageRepositoryProvider, baseDeviceRepositoryProvider, appEventManagerProvider);
    }

    /**
     * Skips the providers entirely and passes the given values straight to the view model
     * constructor in the same order.
     */
    public static UsbcSettingViewModel newInstance(SavedStateHandle savedStateHandle,
            AsyncImageRepository asyncImageRepository, BaseDeviceRepository baseDeviceRepository,
            ApplicationEventManager appEventManager) {
        return new UsbcSettingViewModel(savedStateHandle, asyncImageRepository, baseDeviceRepository, appEventManager);
    }
}
