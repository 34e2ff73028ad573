/*
 * Maps the one-byte ANC mode values to named options; fromValue returns null for any value without
 * a matching option.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.anc

/**
 * ANC configuration option.
 */
enum class AncConfigData(val value: Int) {
    PLAYBACK_ONLY(0),
    CANCELLING(1),
    TRANSPARENCY(2);

    companion object {
        fun fromValue(value: Int): AncConfigData? {
            for (data in values()) {
                if (value == data.value) {
                    return data;
                }
            }

            return null;
        }
    }
}
