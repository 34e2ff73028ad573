/*
 * On a sound settings toggle change, logs the new value, then stores a DeviceToggleState with that
 * value and the visibility captured when the item was built.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.device.DeviceToggleState

internal class SoundSettingsToggleHandler(
    private val useCase: SecondaryFeatureUseCase,
    private val soundSettings: DeviceToggleState
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        useCase.appEventManager.logInteractionSounds(value, useCase.baseDevice)
        val updatedSoundSettings = DeviceToggleState(value, soundSettings.visible)
        useCase.baseDevice.stateHelper.soundSettings.setSoundNotificationInfo(updatedSoundSettings)
    }

}
