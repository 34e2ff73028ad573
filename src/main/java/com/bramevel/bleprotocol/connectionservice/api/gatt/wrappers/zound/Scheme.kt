/*
 * Models a scheme id as the default with id 0, a preset carrying a custom EQ flag, or unknown with
 * id -1.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * Schemes identified by an integer id.
 */
sealed class Scheme(open val schemeId: Int) {

    object DefaultScheme : Scheme(0x0000)
    data class PresetScheme(override val schemeId: Int, val hasCustomEq: Boolean) : Scheme(schemeId) {
        override fun toString() = "Scheme2(presetId=$schemeId, hasCustomEq=$hasCustomEq)"
    }
    object UnknownScheme : Scheme(-1)
}
