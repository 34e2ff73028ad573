/*
 * Links the device's auto-off timer, held as AutoOffTimerData, to Feature.AUTO_OFF_TIMER.
 * Observation, updates and refresh requests all pass through the one DeviceState controller given
 * at construction.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class AutoOffTimerCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<AutoOffTimerData>(
    feature = Feature.AUTO_OFF_TIMER,
    controller = baseDeviceStateController,
) {

    override fun observeValue() = controller.status.observeAutoOffTimer().asFlow()

    /**
     * Despite the Config name, this forwards the data unchanged to setAutoOffTimer.
     */
    fun setAutoOffTimerConfig(data: AutoOffTimerData) {
        controller.commands.setAutoOffTimer(data)
    }

    override fun refresh() {
        controller.commands.requestAutoOffTimer()
    }
}
