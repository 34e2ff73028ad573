package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ConnectionStatus
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlUiState

/**
 * Each state carries the control action type that the connection UI pairs with it.
 */
enum class BtConnectionState(val requiredAction: BtConnectionControlUiState.Connected.ActionType) {
    DISCONNECTED(BtConnectionControlUiState.Connected.ActionType.DISCONNECT),
    CONNECTED(BtConnectionControlUiState.Connected.ActionType.CONNECT)
    ;

    companion object {

        /**
         * This when has no else branch, so adding a ConnectionStatus value stops compilation until
         * it is mapped here.
         */
        fun fromConnectionStatus(
            status: ConnectionStatus,
        ): BtConnectionState = when (status) {
            ConnectionStatus.CONNECTED -> CONNECTED
            ConnectionStatus.DISCONNECTED -> DISCONNECTED
        }

    }

}
