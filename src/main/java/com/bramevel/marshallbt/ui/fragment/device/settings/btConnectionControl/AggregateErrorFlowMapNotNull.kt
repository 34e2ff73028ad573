/*
 * Turns protocol error statuses into device errors. Each status is matched by id against the view
 * model's current Connected state, and statuses are dropped when the state is not Connected or no
 * device matches.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ErrorStatus
import com.bramevel.marshallbt.model.devicesettings.DeviceErrorData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AggregateErrorFlowMapNotNull(
    private val upstream: Flow<ErrorStatus>,
    private val model: BtConnectionControlViewModel,
) : Flow<DeviceErrorData> {
    override suspend fun collect(collector: FlowCollector<DeviceErrorData>) =
        upstream.collect(AggregateErrorFlowMapNotNullCollector(collector, model))
}
