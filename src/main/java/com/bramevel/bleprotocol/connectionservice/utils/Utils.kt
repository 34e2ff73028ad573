/*
 * Helpers for hex output and for converting addresses between colon-separated and raw forms.
 */
package com.bramevel.bleprotocol.connectionservice.utils

import java.util.regex.Pattern

internal class Utils {
    companion object {
        fun bytesToHex(bytes: ByteArray?): String {
            val buffer = StringBuffer()
            if (bytes != null) {
                for (b in bytes) {
                    // Each byte becomes two uppercase hex digits, e.g. -1 gives FF; a null array
                    // yields "".
                    buffer.append(String.format("%02X", b))
                }
            }
            return buffer.toString()
        }

        fun toValidAddress(address: String): String {
            // Already colon-separated addresses are returned unchanged
            return if (!Pattern.matches("([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}", address)){
                // Other strings are split into pairs, e.g. A1B2C3D4E5F6 becomes A1:B2:C3:D4:E5:F6;
                // odd lengths leave a one-character last group.
                address.chunked(2).joinToString(":")
            }else{
                address
            }
        }

        fun toRawAddress(address: String) : String {
            return address.replace(":", "")
        }
    }
}
