/*
 * Decodes the right earbud battery level from the first byte of the value, read as a signed Kotlin
 * Byte. For example, 0x64 gives 100 and 0xFF gives -1, and an empty value gives 0.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.batterylevel

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class RightEarbudBatteryCharacteristicWrapper(gattHandler: GattHandler) : BaseCharacteristicWrapper<Int>(
        BLECharacteristic.RIGHT_EARBUD_BATTERY_LEVEL,
        gattHandler,
        samplingWindow = 0) {

    override fun decode(data: ByteArray): Int {
        return if (data.isNotEmpty()) {
            data[0].toInt()
        } else 0
    }
}
