/*
 * On a touch toggle change, logs an event for the device, then stores a new TouchControlsInfo in
 * the device's touch lock state; the toggle value itself is not logged.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.device.TouchControlsInfo

internal class TouchLockToggleHandler(private val useCase: SecondaryFeatureUseCase) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        useCase.appEventManager.logTouchToggle(useCase.baseDevice)
        // The toggle is on when touch controls are unlocked
        useCase.baseDevice.stateHelper.touchLock.setTouchControlsInfo(TouchControlsInfo(!value))
    }
}
