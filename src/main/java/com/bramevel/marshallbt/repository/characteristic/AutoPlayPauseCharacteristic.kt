/*
 * Maps Feature.AUTO_PLAY_PAUSE onto the controller's wear sensor stream and command, so auto
 * play/pause state is read from and written as wear sensor data. The value type is nullable, so
 * collectors must handle a null state.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.autoplaypause.AutoPlayPauseState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class AutoPlayPauseCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<AutoPlayPauseState?>(
    feature = Feature.AUTO_PLAY_PAUSE,
    controller = baseDeviceStateController,
) {

    override fun observeValue() = controller.status.observeWearSensorData().asFlow()

    fun setWearSensorAction(data: AutoPlayPauseState) {
        controller.commands.setWearSensorData(data)
    }

    override fun refresh() {
        controller.commands.requestAutoPlayPause()
    }
}
