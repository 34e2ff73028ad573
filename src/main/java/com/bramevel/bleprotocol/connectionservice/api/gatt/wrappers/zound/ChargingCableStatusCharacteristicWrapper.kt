/*
 * Decodes the charging cable status characteristic from its first byte into a ChargingCableStatus,
 * falling back to NOT_CONNECTED for values the enum does not recognize.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import timber.log.Timber

class ChargingCableStatusCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<ChargingCableStatus>(
        BLECharacteristic.CHARGING_CABLE_STATUS,
        gattHandler,
    ) {

    override fun decode(data: ByteArray): ChargingCableStatus {
        // Masks to 0..255 so a high byte such as 0xF0 is looked up as 240 rather than a negative
        // number.
        val byte = data[0].toInt() and 0xFF
        return ChargingCableStatus.fromValue(byte) ?: ChargingCableStatus.NOT_CONNECTED.also {
            Timber.d("Received unexpected value: $byte, fallback to ${ChargingCableStatus.NOT_CONNECTED}(${ChargingCableStatus.NOT_CONNECTED.value})")
        }
    }
}
