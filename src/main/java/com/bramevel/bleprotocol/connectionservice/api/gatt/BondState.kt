package com.bramevel.bleprotocol.connectionservice.api.gatt

import android.bluetooth.BluetoothDevice

internal sealed class BondState {

    /**
     * Prints the subtype name, such as "Bonded", instead of the default object identity text.
     */
    override fun toString(): String = javaClass.simpleName

    object NotBonded : BondState()
    object Bonding : BondState()
    object Bonded : BondState()

    companion object BondStateCompanion {

        /**
         * A function that converts the discrete bond-state integer constants used within the
         * Android SDK into the statically-typed sealed class **BondState**.
         */
        fun fromCode(code: Int) = when (code) {
            // Any code other than these three maps to null, so callers must handle a missing
            // state.
            BluetoothDevice.BOND_NONE -> NotBonded
            BluetoothDevice.BOND_BONDING -> Bonding
            BluetoothDevice.BOND_BONDED -> Bonded
            else -> null
        }
    }
}
