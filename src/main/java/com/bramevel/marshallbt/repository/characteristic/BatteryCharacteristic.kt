/*
 * Provides battery data for Feature.BATTERY as a Flow of Battery. Separately, it picks which
 * battery level feature the connected device offers.
 */
package com.bramevel.marshallbt.repository.characteristic

import battery.Battery
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class BatteryCharacteristic(baseDeviceStateController: DeviceState) : DeviceStateRepository<Battery>(
    feature = Feature.BATTERY,
    controller = baseDeviceStateController
) {

    override fun observeValue() = controller.status.observeBattery().asFlow()

    override fun refresh() {
        controller.commands.requestBattery()
    }

    /**
     * Checks features in a fixed order and returns the first supported one: earbuds with case,
     * then earbuds, then plain battery level. A device with both earbud features gets
     * EARBUDS_WITH_CASE_BATTERY_LEVEL; a device with none gets null.
     */
    fun getBatteryFeature(): Feature? = when {
        controller.isFeatureSupported(Feature.EARBUDS_WITH_CASE_BATTERY_LEVEL) -> Feature.EARBUDS_WITH_CASE_BATTERY_LEVEL
        controller.isFeatureSupported(Feature.EARBUDS_BATTERY_LEVEL) -> Feature.EARBUDS_BATTERY_LEVEL
        controller.isFeatureSupported(Feature.BATTERY_LEVEL) -> Feature.BATTERY_LEVEL
        else -> null
    }
}
