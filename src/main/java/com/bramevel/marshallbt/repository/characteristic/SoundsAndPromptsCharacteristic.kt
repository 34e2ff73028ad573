/*
 * Bridges sounds and prompts settings, keyed by Feature.SOUNDS_AND_PROMPTS_SETTINGS, as
 * SoundsAndPromptsNotificationInfo in both directions: reads come through an Rx stream turned into
 * a Flow, writes and refresh through controller.commands.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class SoundsAndPromptsCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<SoundsAndPromptsNotificationInfo>(
    Feature.SOUNDS_AND_PROMPTS_SETTINGS,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<SoundsAndPromptsNotificationInfo> {
        return controller.status.observeSoundsAndPromptsNotification().asFlow()
    }

    fun pushSoundsAndPrompts(soundsAndPromptsNotificationInfo: SoundsAndPromptsNotificationInfo) {
        // The whole info object is passed on as given, and nothing is returned to the caller.
        controller.commands.setSoundsAndPromptsNotification(soundsAndPromptsNotificationInfo)
    }

    override fun refresh() {
        controller.commands.requestSoundsAndPrompts()
    }
}
