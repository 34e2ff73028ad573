/*
 * Bridges eco charging settings, keyed by Feature.ECO_CHARGING: observeValue adapts the Rx stream
 * from controller.status to a Flow, pushEcoCharging sends a whole EcoChargingData, and refresh
 * asks for the value again.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.EcoChargingData
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class EcoChargingCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<EcoChargingData>(
    Feature.ECO_CHARGING,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<EcoChargingData> {
        return controller.status.observeEcoCharging().asFlow()
    }

    fun pushEcoCharging(data: EcoChargingData) {
        // The data object is passed through as given.
        controller.commands.setEcoCharging(data)
    }

    override fun refresh() {
        controller.commands.requestEcoCharging()
    }
}
