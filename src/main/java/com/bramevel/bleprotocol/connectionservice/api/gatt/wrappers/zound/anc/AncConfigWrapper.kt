/*
 * Converts the ANC configuration characteristic between a single byte and AncConfigData by
 * overriding the base wrapper's decode and encode.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * Characteristics wrapper for anc config.
 */
class AncConfigWrapper(gattHandler: GattHandler) : BaseCharacteristicWrapper<AncConfigData>(BLECharacteristic.ANC_CONFIGURATION, gattHandler) {
    override fun decode(data: ByteArray): AncConfigData {
        // Any length other than exactly one byte, or an unknown value, falls back to PLAYBACK_ONLY
        // instead of failing.
        if(data.isEmpty() || data.size > 1) {
            return AncConfigData.PLAYBACK_ONLY;
        } else {
            return AncConfigData.fromValue(data[0].toInt()) ?: AncConfigData.PLAYBACK_ONLY
        }
    }

    override fun encode(data: AncConfigData): ByteArray {
        // Writes the mode value as one byte, so TRANSPARENCY becomes 0x02.
        return byteArrayOf(data.value.toByte());
    }
}
