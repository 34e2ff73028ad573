/*
 * Reads and writes the text form of a Bluetooth broadcast audio URI: a fixed identifier followed
 * by key:value pairs separated by semicolons. parse checks the identifier, splits the rest into
 * pairs, keeps only well-formed ones and requires a broadcast name, returning null on any failure.
 * buildUri goes the other way, from a BroadcastItem.BroadcastAudioUri to such a string. The
 * properties only look up keys in the map that parse built.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.qrcode

import apptentive.com.android.util.isNotNullOrEmpty
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.toHexEncodedString as toHexStringList
import com.bramevel.marshallbt.ui.fragment.device.settings.broadcast.BroadcastItem
import java.util.Locale
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import timber.log.Timber

/**
 * Broadcast audio URI contains all the parameters required to receive the streaming.
 */
data class BroadcastAudioUri(private val map: Map<String, String>) {
    /**
     * Each property is null when its key was absent or its pair was dropped during parsing.
     */
    val broadcastName: String? get() = map[BroadcastParam.BROADCAST_NAME.id]
    val advertiserAddress: String? get() = map[BroadcastParam.ADVERTISER_ADDRESS.id]
    val broadcastId: String? get() = map[BroadcastParam.BROADCAST_ID.id]
    val broadcastCode: String? get() = map[BroadcastParam.BROADCAST_CODE.id]
    val advertiserAddressType: String? get() = map[BroadcastParam.ADVERTISER_ADDRESS_TYPE.id]
    val advertisingSid: String? get() = map[BroadcastParam.ADVERTISING_SID.id]
    val bisSync: String? get() = map[BroadcastParam.BIS_SYNC.id]

    /**
     * Puts every property on its own line; absent values print as null.
     */
    override fun toString(): String {
        return "BroadcastAudioUri: \n" +
                "name = $broadcastName, \n" +
                "address = $advertiserAddress, \n" +
                "id = $broadcastId, \n" +
                "code = $broadcastCode, \n" +
                "addressType = $advertiserAddressType, \n" +
                "advSID = $advertisingSid, \n" +
                "BIS_Sync = $bisSync"
    }

    companion object {
        private const val PREFIX = "BLUETOOTH:"
        private const val UUID_TAG = "UUID:184F"
        /**
         * Every URI must start with this exact text: parse tests it with startsWith, and buildUri
         * writes it first.
         */
        private const val URI_IDENTIFIER = PREFIX + UUID_TAG

        private const val PARAM_SEPARATOR = ";"
        private const val KEY_VALUE_SEPARATOR = ":"
        /**
         * Written only as the BIS_SYNC value in buildUri.
         */
        private const val UNSET_VALUE: Int = -1
        private const val HEX_RADIX = 16

        /**
         * Any exception inside is caught, logged at debug level and turned into null. This
         * includes the two IllegalStateExceptions thrown here on purpose, so callers only ever get
         * a result or null.
         */
        @Suppress("TooGenericExceptionCaught")
        fun parse(uriString: String): BroadcastAudioUri? {
            return try {
                if (!uriString.startsWith(URI_IDENTIFIER)) {
                    throw IllegalStateException("Bluetooth Broadcast Audio URI identifier is missing, ignoring URI")
                }
                // Everything after the identifier is the parameter list. Empty pieces, such as the
                // one before a leading ';' or after a trailing ';;', are filtered out.
                val stringParams = uriString.substringAfter(URI_IDENTIFIER)
                val params = stringParams
                    .split(PARAM_SEPARATOR)
                    .filter { it.isNotBlank() }

                // A piece must split on ':' into exactly two parts. A value that itself contains
                // ':' is therefore dropped: 'A:B:C' gives three parts and is skipped.
                val paramsMap = params.mapNotNull { paramString ->
                    val keyValue = paramString
                        .split(KEY_VALUE_SEPARATOR)
                        .takeIf { it.size == 2 }

                    // Checking whether key and value parts are valid strings. Blank indicates that
                    // value is either not provided or not following URI standard.
                    keyValue?.takeIf { it.none(String::isBlank) }?.let {
                        // Keys and values are trimmed first, and any pair that ends up null here
                        // is dropped by mapNotNull.
                        BroadcastParam.parse(it[0].trim(), it[1].trim())
                    }
                }.associate {
                    // If a key appears twice, associate keeps the later value.
                    it.key to it.value
                }

                // The broadcast name is the only required key; without it the whole URI is
                // rejected.
                if (!paramsMap.contains(BroadcastParam.BROADCAST_NAME.id)) {
                    throw IllegalStateException("Broadcast name is required, ignoring URI")
                }

                BroadcastAudioUri(paramsMap)
            } catch (e: Exception) {
                Timber.d("Not a broadcast audio URI? $e")
                null
            }
        }

        /**
         * Returns null when the advertiser address is not six bytes. The return inside buildString
         * exits buildUri itself, because buildString is inline.
         */
        @OptIn(ExperimentalEncodingApi::class)
        fun buildUri(metadata: BroadcastItem.BroadcastAudioUri): String? {
            return buildString {
                append(URI_IDENTIFIER)
                append(PARAM_SEPARATOR)
                // The name pair is written only for a non-empty name, as Base64 of its bytes.
                if (metadata.broadcast.name.value.isNotNullOrEmpty()) {
                    append(BroadcastParam.BROADCAST_NAME.id)
                    append(KEY_VALUE_SEPARATOR)
                    append(Base64.Default.encode(metadata.broadcast.name.value.toByteArray()))
                    append(PARAM_SEPARATOR)
                }

                append(BroadcastParam.ADVERTISER_ADDRESS_TYPE.id)
                append(KEY_VALUE_SEPARATOR)
                // The address type is written as its enum ordinal, for example 0 for the first
                // constant.
                append(metadata.broadcast.broadcastAddressType.ordinal)
                append(PARAM_SEPARATOR)

                // The address, SID, ID, code and BIS sync pairs are written only for a six-byte
                // address.
                if (metadata.broadcast.broadcastAddress.byteArray.size == 6) {
                    append(BroadcastParam.ADVERTISER_ADDRESS.id)
                    append(KEY_VALUE_SEPARATOR)
                    // The bytes are reversed before hex encoding, so the last stored byte is
                    // written first.
                    append(metadata.broadcast.broadcastAddress.byteArray.reversedArray().toHexStringList().uppercase(Locale.ROOT))
                    append(PARAM_SEPARATOR)

                    // Adding Advertising SID
                    append(BroadcastParam.ADVERTISING_SID.id)
                    append(KEY_VALUE_SEPARATOR)
                    append(metadata.broadcast.advertisingSID.value)
                    append(PARAM_SEPARATOR)

                    // Broadcast ID is optional
                    if (metadata.broadcast.broadcastId.byteArray.size == 3) {
                        append(BroadcastParam.BROADCAST_ID.id)
                        append(KEY_VALUE_SEPARATOR)
                        append(metadata.broadcast.broadcastId.byteArray.reversedArray().toHexStringList().uppercase(Locale.ROOT))
                        append(PARAM_SEPARATOR)
                    }

                    // Broadcast Code is optional, some broadcasts are unprotected
                    metadata.broadcastCode?.let {
                        // A code is written only when one is present and the broadcast is private.
                        if (metadata.broadcast.isPrivate) {
                            append(BroadcastParam.BROADCAST_CODE.id)
                            append(KEY_VALUE_SEPARATOR)
                            // The code is padded with NUL characters to 16 chars before encoding,
                            // so a 4-char code gets 12 NULs added. Longer codes are not cut.
                            append(Base64.Default.encode(it.padEnd(16, 0.toChar()).toByteArray()))
                            append(PARAM_SEPARATOR)
                        }
                    }

                    append(BroadcastParam.BIS_SYNC.id)
                    append(KEY_VALUE_SEPARATOR)
                    // The value is taken as unsigned, so -1 in base 16 is written as "FFFFFFFF".
                    append(UNSET_VALUE.toUInt().toString(HEX_RADIX).uppercase(Locale.ROOT))
                    append(PARAM_SEPARATOR)
                    // A second separator ends the URI, giving a trailing ';;'.
                    append(PARAM_SEPARATOR)
                } else {
                    return null
                }
            }
        }
    }
}
