/*
 * Collects a flow of any UI state into a collector of connected states, filtering each value
 * through ConnectedStateFilter.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ConnectedStateTransform(
    private val thisTransform: Flow<BtConnectionControlUiState>
) {
    suspend fun collectInto(downstream: FlowCollector<BtConnectionControlUiState.Connected>) {
        thisTransform.collect(ConnectedStateFilter(downstream))
    }
}
