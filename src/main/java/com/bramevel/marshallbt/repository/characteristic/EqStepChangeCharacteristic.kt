package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.EqExtendedData
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

/**
 * Read-only: there is no push method, so step changes cannot be written through this class.
 */
class EqStepChangeCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<EqExtendedData>(
    Feature.EQ_STEP_CHANGE,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<EqExtendedData> {
        // Reads eqPreset, not the eq stream.
        return controller.outputs.eqPreset.asFlow()
    }

    override fun refresh() {
        controller.inputs.refreshEqStepChange()
    }
}
