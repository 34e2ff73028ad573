/*
 * Translates equalizer settings for one GATT characteristic, taken from the handler's
 * characteristic map, between EQConfig and bytes, with both directions delegated to
 * EQConfigProcessor.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import android.util.Log
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

private const val TAG = "EQCharacteristicWrapper"

class EQCharacteristicWrapper(private val gattHandler: GattHandler) :
    BaseCharacteristicWrapper<EQConfig>(
        gattHandler.characteristics[BLECharacteristic.GRAPHICAL_EQUALIZER.uuid],
        gattHandler,
    ) {

    /**
     * Read by processWriteValue on every encode and left as set afterwards, so once
     * extendedWriteValue passes true, later plain writes are encoded in extended form too.
     */
    var extendedWrite = false
    override fun processWriteValue(data: EQConfig): ByteArray {
        return EQConfigProcessor.eqConfigToByteArray(data, extendedWrite)
    }

    override fun processNotifyValue(data: ByteArray): EQConfig {
        return EQConfigProcessor.byteArrayToEqConfig(data)
    }

    /**
     * Sets the flag before writeValue so that this write's encoding uses it.
     */
    fun extendedWriteValue(data: EQConfig, enable: Boolean){
        Log.d(TAG, "extendedWriteValue $data extend $enable")
        extendedWrite = enable
        writeValue(data)
    }
}
