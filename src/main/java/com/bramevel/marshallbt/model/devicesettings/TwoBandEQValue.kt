/*
 * Holds a bass and high equalizer pair and converts it to and from the five-value EQConfig.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EQConfig

class TwoBandEQValue(val bass: Int, val high: Int) {
    fun toEQConfig(): EQConfig {
        // Bass goes first and high last, and the three middle slots are always 255.
        return EQConfig(
            bass,
            255,
            255,
            255,
            high
        )
    }

    companion object {

        /**
         * Only bass and treble are read, so a round trip drops any middle-band values and
         * toEQConfig writes 255 for them again.
         */
        fun fromEqConfig(eqConfig: EQConfig): TwoBandEQValue {
            return TwoBandEQValue(
                eqConfig.bass,
                eqConfig.treble
            )
        }
    }
}
