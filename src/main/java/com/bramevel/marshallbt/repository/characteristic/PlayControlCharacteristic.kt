/*
 * Bridges playback state, keyed by Feature.PLAY_CONTROL, as a Boolean Flow from observePlaying;
 * pushPlayControl passes the flag to setPlaying and refresh calls requestPlayControl, so reads,
 * writes and refresh each use a differently named call.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class PlayControlCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<Boolean>(
    Feature.PLAY_CONTROL,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<Boolean> {
        return controller.status.observePlaying().asFlow()
    }

    fun pushPlayControl(playing: Boolean) {
        controller.commands.setPlaying(playing)
    }

    override fun refresh() {
        controller.commands.requestPlayControl()
    }
}
