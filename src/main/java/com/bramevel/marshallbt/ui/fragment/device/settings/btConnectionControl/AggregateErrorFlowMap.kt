/*
 * Adapts a stream of device errors into Connected UI states: for each upstream error, the view
 * model builds one state for the downstream collector.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.marshallbt.model.devicesettings.DeviceErrorData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AggregateErrorFlowMap(
    private val upstream: Flow<DeviceErrorData>,
    private val model: BtConnectionControlViewModel,
) : Flow<BtConnectionControlUiState.Connected> {
    /**
     * Each call to collect starts a new collection of upstream.
     */
    override suspend fun collect(collector: FlowCollector<BtConnectionControlUiState.Connected>) =
        upstream.collect(AggregateErrorFlowMapCollector(collector, model))
}
