/*
 * Exposes BatteryLevelStatus under Feature.BATTERY_LEVEL_STATUS as a read-only repository. There
 * is no setter, only observation of the controller's status stream and a refresh that sends a
 * request command.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batteryservice.batterylevelstatus.BatteryLevelStatus
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class BatteryLevelStatusCharacteristic(baseDeviceStateController: DeviceState) : DeviceStateRepository<BatteryLevelStatus>(
    feature = Feature.BATTERY_LEVEL_STATUS,
    controller = baseDeviceStateController
) {

    override fun observeValue() = controller.status.observeBatteryLevelStatus().asFlow()

    /**
     * The results of the request arrive on observeValue.
     */
    override fun refresh() {
        controller.commands.requestBatteryLevelStatus()
    }
}
