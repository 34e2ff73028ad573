/*
 * A Dagger factory that assembles the coupling-done view model from four providers: a
 * SavedStateHandle, the device manager, the application event manager and the image repository. On
 * every call, get() asks each provider for a value and passes them to newInstance in constructor
 * order, so each call builds a new view model. create and the public constructor do the same
 * wiring, while newInstance lets code supply ready values without providers.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.couple.done;

import app.device.DeviceManager;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;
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
public final class CouplingDoneViewModelFactory implements Factory<CouplingDoneViewModel.Body> {
    // Providers are stored rather than resolved, so dependencies are fetched at each call to
    // get().
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<DeviceManager> deviceManagerProvider;

    private final Provider<ApplicationEventManager> appEventManagerProvider;

    private final Provider<AsyncImageRepository> imageRepositoryProvider;

    public CouplingDoneViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<DeviceManager> deviceManagerProvider,
            Provider<ApplicationEventManager> appEventManagerProvider,
            Provider<AsyncImageRepository> imageRepositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.appEventManagerProvider = appEventManagerProvider;
        this.imageRepositoryProvider = imageRepositoryProvider;
    }

    public static CouplingDoneViewModelFactory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<DeviceManager> deviceManagerProvider,
            Provider<ApplicationEventManager> appEventManagerProvider,
            Provider<AsyncImageRepository> imageRepositoryProvider) {
        return new CouplingDoneViewModelFactory(savedStateHandleProvider, deviceManagerProvider, appEventManagerProvider, imageRepositoryProvider);
    }

    public static CouplingDoneViewModel.Body newInstance(SavedStateHandle savedStateHandle,
            DeviceManager deviceManager,
            ApplicationEventManager appEventManager, AsyncImageRepository imageRepository) {
        // The argument order must match the Body constructor: handle, device manager, event
        // manager, image repository.
        return new CouplingDoneViewModel.Body(savedStateHandle, deviceManager, appEventManager, imageRepository);
    }

    @Override
    public CouplingDoneViewModel.Body get() {
        // Calls the providers in the same order as the constructor's parameters.
        return newInstance(savedStateHandleProvider.get(), deviceManagerProvider.get(), appEventManagerProvider.get(), imageRepositoryProvider.get());
    }
}
