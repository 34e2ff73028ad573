/*
 * Dagger factory that builds a BaseDeviceRepository around a DeviceRepository. With no scope
 * declared here, get calls the provider and constructs a new repository every time. create wraps a
 * provider, while newInstance takes a ready DeviceRepository.
 */
package com.bramevel.marshallbt.repository.device;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BaseDeviceRepositoryFactory implements Factory<BaseDeviceRepository> {
    private final javax.inject.Provider<DeviceRepository> deviceRepositoryProvider;

    public BaseDeviceRepositoryFactory(javax.inject.Provider<DeviceRepository> deviceRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    public static BaseDeviceRepositoryFactory create(javax.inject.Provider<DeviceRepository> deviceRepositoryProvider) {
        return new BaseDeviceRepositoryFactory(deviceRepositoryProvider);
    }

    public static BaseDeviceRepository newInstance(DeviceRepository deviceRepository) {
        return new BaseDeviceRepository(deviceRepository);
    }

    @Override
    public BaseDeviceRepository get() {
        // The DeviceRepository is fetched from its provider on each call, not once when the
        // factory is built.
        return newInstance(this.deviceRepositoryProvider.get());
    }
}
