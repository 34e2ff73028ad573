/*
 * Bridges the custom EQ setting, keyed by Feature.EQ_CUSTOM_SETTING, adapting an Rx stream to a
 * Flow for reads and sending EQData through controller.commands for writes.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class EqCustomSettingCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<EQData>(
    Feature.EQ_CUSTOM_SETTING,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<EQData> {
        return controller.status.observeEqPreset().asFlow()
    }

    fun pushEqCustomSettings(data: EQData) {
        controller.commands.setEqPreset(data)
    }

    override fun refresh() {
        // Refresh uses requestCustomEq, while reads and writes go through the preset calls
        // observeEqPreset and setEqPreset.
        controller.commands.requestCustomEq()
    }
}
