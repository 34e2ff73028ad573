/*
 * Produces SideSignalAdjustmentViewModel instances for Dagger from three Providers: saved state,
 * image repository and device repository. The providers are kept from construction; get() asks
 * each one again every time, so a new view model is built on every call, and the providers' own
 * scoping decides whether dependencies are shared. newInstance is the plain constructor call that
 * get() uses.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.repository.device.BaseDeviceRepository;
import com.bramevel.marshallbt.repository.image.AsyncImageRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SideSignalAdjustmentViewModelFactory implements Factory<SideSignalAdjustmentViewModel> {
    /**
     * The three providers line up with the three parameters of the SideSignalAdjustmentViewModel
     * constructor, in the same order.
     */
    private final Provider<SavedStateHandle> savedStateHandleProvider;
    private final Provider<AsyncImageRepository> asyncImageRepositoryProvider;
    private final Provider<BaseDeviceRepository> baseDeviceRepositoryProvider;

    public SideSignalAdjustmentViewModelFactory(Provider<SavedStateHandle> savedStateHandleProvider,
                                                Provider<AsyncImageRepository> asyncImageRepositoryProvider,
                                                Provider<BaseDeviceRepository> baseDeviceRepositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.asyncImageRepositoryProvider = asyncImageRepositoryProvider;
        this.baseDeviceRepositoryProvider = baseDeviceRepositoryProvider;
    }

    @Override
    public SideSignalAdjustmentViewModel get() {
        // Queries the providers in field order and builds a new view model on each call.
        return newInstance(savedStateHandleProvider.get(), asyncImageRepositoryProvider.get(), baseDeviceRepositoryProvider.get());
    }

    public static SideSignalAdjustmentViewModelFactory create(Provider<SavedStateHandle> savedStateHandleProvider,
                                                              Provider<AsyncImageRepository> asyncImageRepositoryProvider,
                                                              Provider<BaseDeviceRepository> baseDeviceRepositoryProvider) {
        // Static equivalent of the public constructor.
        return new SideSignalAdjustmentViewModelFactory(savedStateHandleProvider, asyncImageRepositoryProvider, baseDeviceRepositoryProvider);
    }

    public static SideSignalAdjustmentViewModel newInstance(SavedStateHandle savedStateHandle, AsyncImageRepository asyncImageRepository, BaseDeviceRepository baseDeviceRepository) {
        // Can also be called directly with dependencies that are already built, bypassing the
        // providers.
        return new SideSignalAdjustmentViewModel(savedStateHandle, asyncImageRepository, baseDeviceRepository);
    }
}
