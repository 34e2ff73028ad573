package com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;
import r6.c_2;

/**
 * Builds SideSignalAdjustmentViewModel from three providers. newInstance passes them by position,
 * so their order must match the view model's constructor.
 */
@e_2
@q_2
@r_2
public final class SideSignalAdjustmentViewModelFactory implements h_2<SideSignalAdjustmentViewModel> {
    private final c_2<SavedStateHandle> savedStateHandleProvider;
    private final c_2<AsyncImageRepository> asyncImageRepositoryProvider;
    private final c_2<BaseDeviceRepository> baseDeviceRepositoryProvider;

    public SideSignalAdjustmentViewModelFactory(c_2<SavedStateHandle> savedStateHandleProvider,
                                                c_2<AsyncImageRepository> asyncImageRepositoryProvider,
                                                c_2<BaseDeviceRepository> baseDeviceRepositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
        this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
    }

    @Override
    public SideSignalAdjustmentViewModel get() {
        // Each provider is queried on every call, so each get() constructs a new view model.
        return newInstance(savedStateHandleProvider.get(), asyncImageRepositoryProvider.get(), baseDeviceRepositoryProvider.get());
    }

    public static SideSignalAdjustmentViewModelFactory create(c_2<SavedStateHandle> savedStateHandleProvider,
                                                              c_2<AsyncImageRepository> asyncImageRepositoryProvider,
                                                              c_2<BaseDeviceRepository> baseDeviceRepositoryProvider) {
        // Equivalent to calling the constructor. Each call creates a new factory and nothing is
        // cached.
        return new SideSignalAdjustmentViewModelFactory(savedStateHandleProvider, asyncImageRepositoryProvider, baseDeviceRepositoryProvider);
    }

    /**
     * Static path that bypasses the providers, for when the dependencies are already available.
     */
    public static SideSignalAdjustmentViewModel newInstance(SavedStateHandle savedStateHandle, AsyncImageRepository asyncImageRepository, BaseDeviceRepository baseDeviceRepository) {
        return new SideSignalAdjustmentViewModel(savedStateHandle, asyncImageRepository, baseDeviceRepository);
    }
}
