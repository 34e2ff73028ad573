/*
 * Supplies EcoChargingViewModel.Body instances to the dependency injection graph. The factory
 * stores three javax.inject providers, and each get() call asks them, in order, for a
 * SavedStateHandle, an ApplicationEventManager and a DeviceManager. It then hands those values to
 * newInstance, which invokes the Body constructor. create is a static equivalent of the
 * constructor, and newInstance lets callers build a Body from values they already hold, bypassing
 * the providers.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.ecocharging;

import androidx.lifecycle.SavedStateHandle;

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.device.DeviceManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EcoChargingViewModelBodyFactory implements Factory<EcoChargingViewModel.Body> {
    /**
     * Providers are stored rather than resolved up front, so each dependency is looked up only
     * when get() runs.
     */
    private final javax.inject.Provider<SavedStateHandle> savedStateHandleProvider;

    private final javax.inject.Provider<ApplicationEventManager> appEventManagerProvider;

    private final javax.inject.Provider<DeviceManager> deviceManagerProvider;

    public EcoChargingViewModelBodyFactory(javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
                                           javax.inject.Provider<ApplicationEventManager> appEventManagerProvider,
                                           javax.inject.Provider<DeviceManager> deviceManagerProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.appEventManagerProvider = appEventManagerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
    }

    public static EcoChargingViewModelBodyFactory create(
            javax.inject.Provider<SavedStateHandle> savedStateHandleProvider,
            javax.inject.Provider<ApplicationEventManager> appEventManagerProvider,
            javax.inject.Provider<DeviceManager> deviceManagerProvider) {
        return new EcoChargingViewModelBodyFactory(savedStateHandleProvider, appEventManagerProvider, deviceManagerProvider);
    }

    public static EcoChargingViewModel.Body newInstance(
            SavedStateHandle savedStateHandle, ApplicationEventManager appEventManager,
            DeviceManager deviceManager) {
        return new EcoChargingViewModel.Body(savedStateHandle, appEventManager, deviceManager);
    }

    @Override
    public EcoChargingViewModel.Body get() {
        // Whether these calls yield new or shared objects depends on the scope of each provider,
        // not on this class.
        return newInstance(savedStateHandleProvider.get(), appEventManagerProvider.get(),
                deviceManagerProvider.get());
    }
}
