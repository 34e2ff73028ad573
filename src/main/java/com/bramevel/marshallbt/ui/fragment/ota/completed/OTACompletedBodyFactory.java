package com.bramevel.marshallbt.ui.fragment.ota.completed;

import androidx.lifecycle.X_2;

import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import app.device.DeviceManager;

import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

import r6.c_2;

@q_2
@r_2
@dagger.internal.e_2
public final class OTACompletedBodyFactory implements h_2<OTACompletedViewModel.Body> {
    private final c_2<X_2> savedStateHandleProvider;

    private final c_2<DeviceManager> deviceManagerProvider;

    private final c_2<AsyncImageRepository> asyncImageRepositoryProvider;

    public OTACompletedBodyFactory(c_2<X_2> savedStateHandleProvider,
                                   c_2<DeviceManager> deviceManagerProvider, c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
    }

    @Override
    public OTACompletedViewModel.Body get() {
        // Providers are read in constructor-parameter order: saved state, device manager, then
        // image repository.
        return newInstance(savedStateHandleProvider.get(), deviceManagerProvider.get(), asyncImageRepositoryProvider.get());
    }

    public static OTACompletedBodyFactory create(c_2<X_2> savedStateHandleProvider,
                                                 c_2<DeviceManager> deviceManagerProvider, c_2<AsyncImageRepository> asyncImageRepositoryProvider) {
        return new OTACompletedBodyFactory(savedStateHandleProvider, deviceManagerProvider, asyncImageRepositoryProvider);
    }

    /**
     * Builds a Body without providers. The argument order must match Body's constructor.
     */
    public static OTACompletedViewModel.Body newInstance(X_2 savedStateHandle,
                                                         DeviceManager deviceManager, AsyncImageRepository asyncImageRepository) {
        return new OTACompletedViewModel.Body(savedStateHandle, deviceManager, asyncImageRepository);
    }
}
