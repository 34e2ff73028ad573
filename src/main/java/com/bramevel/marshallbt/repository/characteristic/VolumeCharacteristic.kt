/*
 * Reads and sets the device volume as an Int under Feature.VOLUME. setVolume passes the number to
 * the controller without any range check, and refresh asks the device to report its volume again.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class VolumeCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<Int>(
    feature = Feature.VOLUME,
    controller = baseDeviceStateController,
) {

    override fun observeValue() = controller.status.observeVolume().asFlow()

    fun setVolume(volume: Int) {
        controller.commands.setVolume(volume)
    }

    override fun refresh() {
        controller.commands.requestVolume()
    }
}
