/*
 * Reads and writes the custom equalizer preset characteristic, converting EQConfig values to and
 * from bytes through EQConfigProcessor.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class EQCustomPresetCharacteristicWrapper(private val gattHandler: GattHandler) :
    BaseCharacteristicWrapper<EQConfig>(
        gattHandler.characteristics[BLECharacteristic.EQUALIZER_SETTINGS_CUSTOM_PRESET.uuid],
        gattHandler,
    ) {

    /**
     * Always encodes the short form, since the extended flag is passed as false and no setter
     * exists here.
     */
    override fun processWriteValue(data: EQConfig): ByteArray {
        return EQConfigProcessor.eqConfigToByteArray(data, false)
    }

    override fun processNotifyValue(data: ByteArray): EQConfig {
        return EQConfigProcessor.byteArrayToEqConfig(data)
    }
}
