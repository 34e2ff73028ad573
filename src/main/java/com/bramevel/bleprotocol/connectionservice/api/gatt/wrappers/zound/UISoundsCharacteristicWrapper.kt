/*
 * Binds the UI sounds characteristic to UISoundsData and leaves all byte decoding and encoding to
 * UISoundsDataProcessor, which holds the bit layout.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class UISoundsCharacteristicWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<UISoundsData>(
    BLECharacteristic.UI_SOUNDS,
    gattHandler
) {

    /**
     * A payload of the wrong length decodes to all-false defaults instead of failing.
     */
    override fun decode(data: ByteArray): UISoundsData = UISoundsDataProcessor.parseFlags(data)

    override fun encode(data: UISoundsData): ByteArray = UISoundsDataProcessor.toBytes(data)
}
