/*
 * Dagger factory that builds a DeviceRepository around a DeviceManager. No scope is declared here,
 * so get obtains a DeviceManager from its provider and constructs a new repository each time. The
 * static create and newInstance methods wrap a provider or take a ready dependency.
 */
package com.bramevel.marshallbt.repository.device;

import app.device.DeviceManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DeviceRepositoryFactory implements Factory<DeviceRepository> {
    private final javax.inject.Provider<DeviceManager> deviceManagerProvider;

    public DeviceRepositoryFactory(javax.inject.Provider<DeviceManager> deviceManagerProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
    }

    public static DeviceRepositoryFactory create(javax.inject.Provider<DeviceManager> deviceManagerProvider) {
        return new DeviceRepositoryFactory(deviceManagerProvider);
    }

    public static DeviceRepository newInstance(DeviceManager deviceManager) {
        return new DeviceRepository(deviceManager);
    }

    @Override
    public DeviceRepository get() {
        // The manager comes from the provider on every call, so if the provider caches nothing, a
        // new instance is used.
        return newInstance(this.deviceManagerProvider.get());
    }
}
