/*
 * Carries the bond-changed device itself, possibly null, with its raw bond state.
 */
package com.bramevel.bleprotocol.connectionservice.api.classic

import android.bluetooth.BluetoothDevice

data class DeviceBondEvent(
    val device: BluetoothDevice?,
    val bondState: Int
)
