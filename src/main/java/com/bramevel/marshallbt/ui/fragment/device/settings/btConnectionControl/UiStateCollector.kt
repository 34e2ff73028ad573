/*
 * Writes every received UI state into the view model's mutable state, so each new value replaces
 * the previous one.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import kotlinx.coroutines.flow.FlowCollector

private class UiStateCollector(
    private val viewModel: BtConnectionControlViewModel
) : FlowCollector<BtConnectionControlUiState> {
    override suspend fun emit(value: BtConnectionControlUiState) {
        viewModel.mutableUiState.value = value
    }
}
