/*
 * Bridges LED intensity, keyed by Feature.LED_INTENSITY, as a plain Int: observeValue adapts the
 * Rx stream to a Flow and pushLedIntensity sends the number through controller.commands.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class LedIntensityCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<Int>(
    Feature.LED_INTENSITY,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<Int> {
        return controller.status.observeLedIntensity().asFlow()
    }

    fun pushLedIntensity(intensity: Int) {
        // No range check is made in this class; the value is passed on as given.
        controller.commands.setLedIntensity(intensity)
    }

    override fun refresh() {
        controller.commands.requestLedIntensity()
    }
}
