/*
 * Passes only Connected UI states on to the downstream collector and drops every other state,
 * narrowing the element type.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectedStateFilter(
    private val downstream: FlowCollector<BtConnectionControlUiState.Connected>
) : FlowCollector<BtConnectionControlUiState> {
    override suspend fun emit(value: BtConnectionControlUiState) {
        if (value is BtConnectionControlUiState.Connected) {
            downstream.emit(value)
        }
    }
}
