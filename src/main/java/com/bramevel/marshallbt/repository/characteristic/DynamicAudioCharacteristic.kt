/*
 * Bridges dynamic audio settings, keyed by Feature.DYNAMIC_AUDIO, between controller.status and
 * controller.commands: reads arrive as a Flow, while pushes and refreshes are commands that return
 * nothing to the caller.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.DynamicAudioData
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class DynamicAudioCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<DynamicAudioData>(
    Feature.DYNAMIC_AUDIO,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<DynamicAudioData> {
        // asFlow makes a cold Flow, so each collector opens its own subscription to the Rx stream.
        return controller.status.observeDynamicAudio().asFlow()
    }

    fun pushDynamicAudio(data: DynamicAudioData) {
        controller.commands.setDynamicAudio(data)
    }

    override fun refresh() {
        controller.commands.requestDynamicAudio()
    }
}
