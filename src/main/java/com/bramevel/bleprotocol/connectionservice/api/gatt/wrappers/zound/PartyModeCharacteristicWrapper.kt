/*
 * Converts the party mode characteristic between raw bytes and PartyModeValue: decode reads the
 * first byte as an unsigned code and looks it up with fromValue, and encode writes the enum's
 * single byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import timber.log.Timber

class PartyModeCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<PartyModeValue>(BLECharacteristic.PARTY_MODE, gattHandler) {

    override fun decode(data: ByteArray): PartyModeValue {
        val partyModeValue = data[0].toInt() and 0xFF
        // Codes outside the enum, such as 7, are logged and become STOP rather than failing.
        val decodedPartyModeValue = PartyModeValue.fromValue(partyModeValue) ?: run {
            val defaultValue = PartyModeValue.STOP
            Timber.d("Received unexpected value: $partyModeValue, fallback to $defaultValue(${defaultValue.value})")
            defaultValue
        }

        return decodedPartyModeValue
    }

    override fun encode(data: PartyModeValue): ByteArray {
        return byteArrayOf(data.toByte())
    }

}
