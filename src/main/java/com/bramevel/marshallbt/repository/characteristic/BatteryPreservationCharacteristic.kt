/*
 * Reads and sets BatteryPreservationMode for the device, bound to
 * Feature.BATTERY_PRESERVATION_SIMPLE. The mode flows in from the controller's status stream. Both
 * the setter and refresh only send commands, so any resulting change shows up later as a newly
 * emitted mode.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.BatteryPreservationMode
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class BatteryPreservationCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<BatteryPreservationMode>(
    feature = Feature.BATTERY_PRESERVATION_SIMPLE,
    controller = baseDeviceStateController,
) {

    override fun observeValue() = controller.status.observeBatteryPreservation().asFlow()

    fun setBatteryPreservationMode(data: BatteryPreservationMode) {
        controller.commands.setBatteryPreservationMode(data)
    }

    override fun refresh() {
        controller.commands.requestBatteryPreservation()
    }
}
