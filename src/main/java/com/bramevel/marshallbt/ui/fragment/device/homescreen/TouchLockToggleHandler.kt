package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.device.TouchControlsInfo

internal class TouchLockToggleHandler(private val useCase: SecondaryFeatureUseCase) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // The event carries only the fixed name, not the new value, and is sent before the update.
        useCase.appEventManager.sendToggleEvent("touch_toggle", useCase.baseDevice)
        // The toggle is on when touch controls are unlocked
        useCase.baseDevice.deviceState().touchControlsState().update(TouchControlsInfo(!value))
    }
}
