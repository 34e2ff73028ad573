package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode

import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.BroadcastParam.ParamType.NUMBER
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode.BroadcastParam.ParamType.STRING
import kotlin.io.encoding.Base64

/**
 * Broadcast parameters that can appear in a broadcast audio URI.
 */
enum class BroadcastParam(val id: String, val type: ParamType) {
    /**
     * Name of the broadcast.
     */
    BROADCAST_NAME("BN", STRING),

    /**
     * Broadcast Advertising address.
     */
    ADVERTISER_ADDRESS("AD", NUMBER),

    /**
     * Broadcast Advertising address type.
     */
    ADVERTISER_ADDRESS_TYPE("AT", NUMBER),

    /**
     * Broadcast Advertising SID used to identify the Periodic Advertising train.
     */
    ADVERTISING_SID("AS", NUMBER),

    /**
     * Broadcast Identifier of the broadcast source used for matching purposes.
     */
    BROADCAST_ID("BI", NUMBER),

    /**
     * Broadcast Code used to decrypt encrypted audio.
     */
    BROADCAST_CODE("BC", STRING),

    /**
     * BIS indices of BISes contained in the broadcast source.
     */
    BIS_SYNC("BS", NUMBER);

    enum class ParamType {
        NUMBER,
        STRING
    }

    companion object {
        /**
         * Unknown keys are kept as they are; string values are Base64-decoded and
         * trailing NUL characters are trimmed.
         */
        internal fun parse(rawKey: String, rawValue: String): UriEntry =
            when (val param = BroadcastParam.values().firstOrNull { rawKey == it.id }) {
                null ->
                    UriEntry(rawKey, rawValue)

                else -> {
                    UriEntry(
                        param.id,
                        when (param.type) {
                            // Number values stay as text. No numeric conversion or range check
                            // happens here.
                            NUMBER ->
                                rawValue

                            STRING ->
                                Base64.decode(rawValue).decodeToString()
                                    .trimEnd(Char.MIN_VALUE)
                        }
                    )
                }
            }
    }
}
