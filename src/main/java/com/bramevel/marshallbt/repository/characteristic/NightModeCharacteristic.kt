/*
 * Bridges the night mode on/off flag, keyed by Feature.NIGHT_MODE, as a Boolean Flow read from
 * controller.status, with setNightMode and requestNightMode on controller.commands for writes and
 * refresh.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class NightModeCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<Boolean>(
    Feature.NIGHT_MODE,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<Boolean> {
        // Each collection of this Flow subscribes to the Rx source anew.
        return controller.status.observeNightMode().asFlow()
    }

    fun pushNightMode(enabled: Boolean) {
        controller.commands.setNightMode(enabled)
    }

    override fun refresh() {
        controller.commands.requestNightMode()
    }
}
