/*
 * Forwards each received value to the downstream collector as the Connected state the view model
 * builds for that device error.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.marshallbt.model.devicesettings.DeviceErrorData
import kotlinx.coroutines.flow.FlowCollector

class AggregateErrorFlowMapCollector<T>(
    private val collector: FlowCollector<BtConnectionControlUiState.Connected>,
    private val model: BtConnectionControlViewModel,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a DeviceErrorData throws ClassCastException here, which ends the
        // collection.
        val error = value as DeviceErrorData
        collector.emit(model.connectedStateFor(error))
    }
}
