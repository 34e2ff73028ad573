/*
 * Two-state Bluetooth connection model built from the protocol's ConnectionStatus.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ConnectionStatus

/**
 * Each state carries the OperationType of the same name, so CONNECTED yields CONNECT and
 * DISCONNECTED yields DISCONNECT.
 */
enum class BtConnectionState(val requiredAction: OperationType) {
    DISCONNECTED(OperationType.DISCONNECT),
    CONNECTED(OperationType.CONNECT)
    ;

    companion object {

        fun fromConnectionStatus(
            status: ConnectionStatus,
        ): BtConnectionState = when (status) {
            ConnectionStatus.CONNECTED -> CONNECTED
            ConnectionStatus.DISCONNECTED -> DISCONNECTED
        }

    }

}
