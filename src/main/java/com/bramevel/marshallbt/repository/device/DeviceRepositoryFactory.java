package com.bramevel.marshallbt.repository.device;

import app.device.DeviceManager;

import dagger.internal.e_2;
import dagger.internal.h_2;
import dagger.internal.q_2;
import dagger.internal.r_2;

/**
 * Injection factory producing a DeviceRepository over the provided DeviceManager.
 */
@e_2
@q_2
@r_2
public final class DeviceRepositoryFactory implements h_2<DeviceRepository> {
    private final r6.c_2<DeviceManager> deviceManagerProvider;

    public DeviceRepositoryFactory(r6.c_2<DeviceManager> deviceManagerProvider) {
        this.deviceManagerProvider = deviceManagerProvider;
    }

    public static DeviceRepositoryFactory create(r6.c_2<DeviceManager> deviceManagerProvider) {
        return new DeviceRepositoryFactory(deviceManagerProvider);
    }

    public static DeviceRepository newInstance(DeviceManager deviceManager) {
        return new DeviceRepository(deviceManager);
    }

    @Override
    public DeviceRepository get() {
        return newInstance(this.deviceManagerProvider.get());
    }
}
