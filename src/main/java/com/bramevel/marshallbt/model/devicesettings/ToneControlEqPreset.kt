/*
 * Converts both ways between the app's EQ presets and the SDK's ToneControlValue, so the two
 * mappings must stay mirror images, with VOICE paired to VOICE_CLARITY.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.ToneControlValue

/**
 * It represents all EQ values, SDK accepts and send to device.
 */
enum class ToneControlEqPreset {
    MARSHALL, BOOST, VOICE;

    fun toToneControlValue(): ToneControlValue {
        return when (this) {
            MARSHALL -> ToneControlValue.MARSHALL
            BOOST -> ToneControlValue.BOOST
            VOICE -> ToneControlValue.VOICE_CLARITY
        }
    }

    companion object {
        /**
         * This when has no else branch, so a new ToneControlValue constant breaks compilation
         * until it is mapped here.
         */
        fun fromToneControlValue(value: ToneControlValue): ToneControlEqPreset = when (value) {
            ToneControlValue.MARSHALL -> MARSHALL
            ToneControlValue.BOOST -> BOOST
            ToneControlValue.VOICE_CLARITY -> VOICE
        }
    }
}
