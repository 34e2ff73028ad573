/*
 * Exposes the classic Bluetooth pairing mode characteristic as a Boolean decoded from notified
 * bytes.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class PairingModeCharacteristicWrapper(private val gattHandler: GattHandler) : BaseCharacteristicWrapper<Boolean>(
    gattHandler.characteristics[BLECharacteristic.BLUETOOTH_CLASSIC_PAIRING_MODE.uuid],
    gattHandler,
) {

    override fun processNotifyValue(data: ByteArray): Boolean {
        // Only the first byte counts, and only 0x01 gives true: an empty array or a first byte of
        // 0x02 gives false.
        return if (data.isNotEmpty()) data[0].toInt() == 0x01 else false
    }
}
