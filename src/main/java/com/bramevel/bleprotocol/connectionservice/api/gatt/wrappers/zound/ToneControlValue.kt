/*
 * Links each tone control constant to an integer code; fromValue returns null for any code other
 * than 0, 1 or 2.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

enum class ToneControlValue(val value: Int) {
    VOICE_CLARITY(0),
    MARSHALL(1),
    BOOST(2);

    fun toByte() = value.toByte()

    companion object {
        private val map = ToneControlValue.values().associateBy(ToneControlValue::value)
        fun fromValue(value: Int) = map[value]
    }
}
