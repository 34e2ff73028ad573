/*
 * Returns a copy of a connected UI state with both its connect step and error set to null, logging
 * a debug line first.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import timber.log.Timber

private object ClearErrorStateUpdate : (BtConnectionControlUiState.Connected) -> BtConnectionControlUiState.Connected {
    override fun invoke(p1: BtConnectionControlUiState.Connected): BtConnectionControlUiState.Connected {
        Timber.d("Will clear error state")
        return p1.copy(
            connectStep = null,
            error = null
        )
    }
}
