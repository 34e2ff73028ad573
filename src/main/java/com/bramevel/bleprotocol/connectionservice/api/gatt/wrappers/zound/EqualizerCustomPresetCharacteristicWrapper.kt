/*
 * Reads and writes the equalizer custom preset characteristic, delegating both directions of the
 * EQConfig to byte conversion to EQConfigProcessor.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import android.annotation.SuppressLint
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * Wrapper class for the equalizer settings custom preset GATT characteristic.
 */
@SuppressLint("LongLogTag")
class EqualizerCustomPresetCharacteristicWrapper(
        gattHandler: GattHandler
) : BaseCharacteristicWrapper<EQConfig>(BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET, gattHandler) {

    override fun decode(data: ByteArray): EQConfig {
        return EQConfigProcessor.byteArrayToEqConfig(data)
    }

    override fun encode(data: EQConfig): ByteArray {
        // The second argument is false for this characteristic, and its effect is decided inside
        // EQConfigProcessor.
        return EQConfigProcessor.eqConfigToByteArray(data, false)
    }
}
