/*
 * Bridges the device's ANC state, keyed by Feature.ANC_MODE, from the Rx stream in
 * controller.status to a Flow, and sends writes and re-read requests through controller.commands.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.AncState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class AncModeCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<AncState>(
    Feature.ANC_MODE,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<AncState> {
        return controller.status.observeAncState()
            .asFlow()
    }

    fun pushAncMode(ancModeData: AncState) {
        // Only the ancMode field is forwarded; the rest of the AncState argument is not sent.
        controller.commands.setAncMode(ancModeData.ancMode)
    }

    override fun refresh() {
        controller.commands.requestAncMode()
    }
}
