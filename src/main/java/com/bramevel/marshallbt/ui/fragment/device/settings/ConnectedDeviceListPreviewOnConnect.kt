package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.MutableState
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlUiState

/**
 * Preview handler for connect: it marks the given mac as a pending CONNECT action.
 */
private class ConnectedDeviceListPreviewOnConnect(
    private val pendingActionState: MutableState<BtConnectionControlUiState.Connected.ActionState?>
) {
    /**
     * The index is ignored. Only the mac is stored, replacing any earlier pending action.
     */
    operator fun invoke(index: Int, mac: String) {
        pendingActionState.value =
            BtConnectionControlUiState.Connected.ActionState(
                mac,
                BtConnectionControlUiState.Connected.ActionType.CONNECT
            )
    }
}
