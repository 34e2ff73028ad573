/*
 * Wraps raw broadcast ID bytes, and toString splits their imported hex encoding into two-character
 * pairs, joins the pairs with colons and uppercases the result.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.toHexEncodedString as toHexString

@JvmInline
value class BroadcastId(val value: ByteArray) {
    override fun toString(): String = value
        .toHexString()
        .chunked(2)
        .joinToString(":")
        .uppercase()
}
