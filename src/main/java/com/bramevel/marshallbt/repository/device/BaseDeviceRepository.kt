/*
 * Turns the stream of devices for an id into a stream of DeviceState values. flatMapLatest drops
 * the previous device's subscription whenever a new value arrives, so only the latest device is
 * followed.
 */
package com.bramevel.marshallbt.repository.device

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.BaseDevice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.rx2.asFlow

class BaseDeviceRepository @javax.inject.Inject constructor(private val deviceRepository: DeviceRepository) {

    fun getBaseDevice(deviceId: String): Flow<DeviceState> {
        return deviceRepository.observeDevice(deviceId)
            .flatMapLatest {
                // A null device, or one without connection-state support, yields NoDevice.
                return@flatMapLatest if (it != null && it.baseDeviceStateController.isFeatureSupported(Feature.CONNECTION_STATE)) {
                    // The Rx stream is mapped and converted to a Flow. Every state except
                    // CONNECTED becomes Disconnected.
                    it.baseDeviceStateController.status.observeConnectionState().map { connState ->
                        when (connState) {
                            BaseDevice.ConnectionState.CONNECTED -> DeviceState.Connected(it)
                            else -> DeviceState.Disconnected
                        }
                    }.asFlow()
                } else {
                    flowOf(DeviceState.NoDevice)
                }
            }
    }
}
