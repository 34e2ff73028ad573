/*
 * Encodes a new name for the rename characteristic as the string's bytes; toByteArray without a
 * charset uses UTF-8, so non-ASCII characters take several bytes each.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class RenameCharacteristicWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<String>(
    characteristic = BLECharacteristic.RENAME,
    gattHandler = gattHandler
) {
    override fun encode(data: String): ByteArray {
        return data.toByteArray()
    }
}
