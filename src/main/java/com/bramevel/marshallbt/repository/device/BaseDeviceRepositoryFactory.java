package com.bramevel.marshallbt.repository.device;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Injection factory that wraps the DeviceRepository from its provider in a new
 * BaseDeviceRepository.
 */
@e_2
@q_2
@r_2
public final class BaseDeviceRepositoryFactory implements h_2<BaseDeviceRepository> {
    private final r6.c_2<DeviceRepository> deviceRepositoryProvider;

    public BaseDeviceRepositoryFactory(r6.c_2<DeviceRepository> deviceRepositoryProvider) {
        this.deviceRepositoryProvider = deviceRepositoryProvider;
    }

    public static BaseDeviceRepositoryFactory create(r6.c_2<DeviceRepository> deviceRepositoryProvider) {
        return new BaseDeviceRepositoryFactory(deviceRepositoryProvider);
    }

    public static BaseDeviceRepository newInstance(DeviceRepository deviceRepository) {
        return new BaseDeviceRepository(deviceRepository);
    }

    @Override
    public BaseDeviceRepository get() {
        return newInstance(this.deviceRepositoryProvider.get());
    }
}
