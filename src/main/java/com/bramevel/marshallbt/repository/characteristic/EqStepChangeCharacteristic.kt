/*
 * Exposes the extended EQ data, keyed by Feature.EQ_STEP_CHANGE, as a read-only Flow adapted from
 * controller.status; the class offers no write, only observation and a refresh that calls
 * requestEqStep.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class EqStepChangeCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<EQExtendedData>(
    Feature.EQ_STEP_CHANGE,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<EQExtendedData> {
        return controller.status.observeEqExtended().asFlow()
    }

    override fun refresh() {
        controller.commands.requestEqStep()
    }
}
