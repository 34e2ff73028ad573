/*
 * Builds OTACompletedViewModel.Body instances for Dagger from three providers: a SavedStateHandle,
 * a DeviceManager and an AsyncImageRepository. get pulls a value from each provider at call time
 * and passes all three to newInstance, which calls the Body constructor directly. create is the
 * static entry point that wraps the providers into a factory.
 */
package com.bramevel.marshallbt.ui.fragment.ota.completed;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import app.device.DeviceManager;

import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata
@dagger.internal.DaggerGenerated
public final class OTACompletedBodyFactory implements Factory<OTACompletedViewModel.Body> {
    /**
     * The factory holds providers, not values, so each get call resolves them anew; whether that
     * yields shared or new objects depends on each provider's own binding.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<DeviceManager> deviceManagerProvider;

    private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;

    public OTACompletedBodyFactory(Provider<SavedStateHandle> savedStateHandleProvider,
                                   Provider<DeviceManager> deviceManagerProvider, Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
    }

    @Override
    public OTACompletedViewModel.Body get() {
        return newInstance(savedStateHandleProvider.get(), deviceManagerProvider.get(), asyncImageRepositoryProvider.get());
    }

    public static OTACompletedBodyFactory create(Provider<SavedStateHandle> savedStateHandleProvider,
                                                 Provider<DeviceManager> deviceManagerProvider, Provider<AsyncImageRepository> asyncImageRepositoryProvider) {
        return new OTACompletedBodyFactory(savedStateHandleProvider, deviceManagerProvider, asyncImageRepositoryProvider);
    }

    /**
     * Static, so a caller that already holds the three values can build a Body without any
     * providers.
     */
    public static OTACompletedViewModel.Body newInstance(SavedStateHandle savedStateHandle,
                                                         DeviceManager deviceManager, AsyncImageRepository asyncImageRepository) {
        return new OTACompletedViewModel.Body(savedStateHandle, deviceManager, asyncImageRepository);
    }
}
