/*
 * Wraps raw address bytes in an inline class with a readable string form.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.toHexEncodedString as toHexString

@JvmInline
value class MacAddress(val value: ByteArray) {
    // Formats the address as colon-separated upper-case hex pairs
    override fun toString(): String {
        // For example, "0a1b" becomes "0a:1b", then "0A:1B".
        return value.toHexString().chunked(2).joinToString(":").uppercase()
    }
}
