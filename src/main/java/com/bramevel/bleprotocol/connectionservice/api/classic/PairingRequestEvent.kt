/*
 * Wraps the device named in a pairing request broadcast.
 */
package com.bramevel.bleprotocol.connectionservice.api.classic

import android.bluetooth.BluetoothDevice

data class PairingRequestEvent(
    val device: BluetoothDevice
)
