/*
 * Reads and writes the device's sound notification toggle. The value comes from the controller's
 * Rx status stream as a flow. It is fetched with the sounds settings request when the feature is
 * supported and nothing is cached, and writes pass the DeviceToggleState to the controller.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.DeviceToggleState
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class SoundNotificationRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<DeviceToggleState>(Feature.SOUNDS_SETTINGS, controller = baseDeviceStateController) {

    override fun observeValue() = controller.status.observeSoundNotification().asFlow()

    fun setSoundNotificationInfo(soundNotificationInfo: DeviceToggleState) =
        controller.commands.setSoundNotification(soundNotificationInfo)

    override fun refresh() {
        controller.commands.requestSoundsSettings()
    }
}
