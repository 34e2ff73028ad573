/*
 * Wraps the graphical equalizer characteristic and delegates all byte conversion to
 * EQConfigProcessor. A mutable extended flag, set through setExtended or writeExtended, picks the
 * 5- or 8-byte write layout, so it has to be set before encode runs. Decode accepts either length
 * regardless of the flag.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import timber.log.Timber

class GraphicalEqualizerCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<EQConfig>(
        BLECharacteristic.GRAPHICAL_EQUALIZER,
        gattHandler,
    ) {

    override fun encode(data: EQConfig) =
        EQConfigProcessor.eqConfigToByteArray(data, extended)

    private var extended = false

    fun setExtended(isExtendedSchema: Boolean) {
        extended = isExtendedSchema
    }

    fun writeExtended(data: EQConfig, isExtendedSchema: Boolean) {
        Timber.d("extendedWriteValue $data extend $isExtendedSchema")
        extended = isExtendedSchema
        // The flag is updated before emit, so any encode done during emit sees the requested
        // schema.
        emit(data)
    }

    fun isExtended() = extended

    override fun decode(data: ByteArray): EQConfig {
        return EQConfigProcessor.byteArrayToEqConfig(data)
    }
}
