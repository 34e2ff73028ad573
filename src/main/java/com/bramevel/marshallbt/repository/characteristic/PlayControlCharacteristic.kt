package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/**
 * Binds Feature.PLAY_CONTROL to the given controller.
 */
class PlayControlCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<Boolean>(
    Feature.PLAY_CONTROL,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<Boolean> {
        return controller.outputs.playing.asFlow()
    }

    fun pushPlayControl(playing: Boolean) {
        // Returns nothing, so whether playback changed is seen only by collecting observeValue.
        controller.inputs.setPlayControl(playing)
    }

    override fun refresh() {
        controller.inputs.refreshPlayControl()
    }
}
