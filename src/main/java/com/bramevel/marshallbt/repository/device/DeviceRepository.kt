package com.bramevel.marshallbt.repository.device

import app.device.DeviceManager
import com.bramevel.marshallbt.model.device.BaseDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.asFlow

/**
 * The device with an id, as the device manager knows it each time the device service reports
 * whether it is ready; null while no such device is known.
 */
class DeviceRepository(private val deviceManager: DeviceManager) {

    fun observeDevice(deviceId: String): Flow<BaseDevice?> =
        deviceManager.readyObservable.asFlow().map { deviceManager.findDevice(deviceId) }
}
