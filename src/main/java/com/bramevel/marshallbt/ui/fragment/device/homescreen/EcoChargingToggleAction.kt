/*
 * Serves as a Boolean toggle callback that logs the new state, then pushes matching eco charging
 * data to the device's state helper.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.ChargingState
import com.bramevel.marshallbt.model.devicesettings.EcoChargingData

/** Handles toggle events from the eco charging toggle. */
internal class EcoChargingToggleAction(
    private val useCase: SecondaryFeatureUseCase,
) : (Boolean) -> Unit {
    /**
     * True maps to ChargingState.LEGACY and false to ChargingState.DISABLED, with null as the
     * second argument in both cases.
     */
    override fun invoke(enabled: Boolean) {
        useCase.appEventManager.logEcoCharging(enabled, useCase.baseDevice)

        useCase.baseDevice.stateHelper.ecoCharging.pushEcoCharging(
            if (enabled) EcoChargingData(ChargingState.LEGACY, null) else EcoChargingData(ChargingState.DISABLED, null)
        )
    }
}
