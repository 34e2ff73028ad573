/*
 * Keeps only bass and treble from an EQConfig and rebuilds one from them.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EQConfig

class EqualizerSettings(val bass: Int, val treble: Int) {

    fun toEqConfig(): EQConfig {
        // The three middle arguments are always 255, and fromEqConfig never reads them back.
        return EQConfig(
            bass,
            255,
            255,
            255,
            treble,
        )
    }

    companion object {
        fun fromEqConfig(eqConfig: EQConfig): EqualizerSettings {
            return EqualizerSettings(
                bass = eqConfig.bassValue,
                treble = eqConfig.trebleValue,
            )
        }
    }
}
