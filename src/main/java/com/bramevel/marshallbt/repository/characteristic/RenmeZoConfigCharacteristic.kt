/*
 * Bridges the RenmeZoConfigFeatureValue setting, keyed by Feature.LE_AUDIO_CONFIG, adapting the Rx
 * stream from controller.status to a Flow and sending writes and refresh requests through
 * controller.commands.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow
import renmezo.RenmeZoConfigFeatureValue

/**
 * Uses RenmeZoConfigFeatureValue from the renmezo package for both reading and writing.
 */
class RenmeZoConfigCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<RenmeZoConfigFeatureValue>(
    Feature.LE_AUDIO_CONFIG,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<RenmeZoConfigFeatureValue> {
        return controller.status.observeRenmeZoConfig().asFlow()
    }

    fun pushRenmeZoConfig(data: RenmeZoConfigFeatureValue) {
        // The value is forwarded as given, so the same type that observeValue emits can be pushed
        // back.
        controller.commands.setRenmeZoConfig(data)
    }

    override fun refresh() {
        controller.commands.requestRenmeZoConfig()
    }
}
