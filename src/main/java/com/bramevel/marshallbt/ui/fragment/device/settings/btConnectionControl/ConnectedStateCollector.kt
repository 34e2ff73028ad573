/*
 * A collector that writes each received Connected state into the view model's mutable UI state, so
 * each emission replaces the previous value.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import kotlinx.coroutines.flow.FlowCollector

class ConnectedStateCollector(private val model: BtConnectionControlViewModel) :
    FlowCollector<BtConnectionControlUiState.Connected> {
    override suspend fun emit(value: BtConnectionControlUiState.Connected) {
        BtConnectionControlViewModel.mutableUiStateOf(model).value = value
    }
}
