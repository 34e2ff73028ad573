/*
 * Reads one length-type-value record at the buffer's position, moves past it and passes it to a
 * callback.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.mapper

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.scanner.model.LTV

import java.nio.ByteBuffer

class LtvParser {
    fun parse(buffer: ByteBuffer, onProcessed: (LTV) -> Unit) {
        val length = buffer.get().toInt() and 0xFF
        // The length byte is unsigned and counts the type byte plus the value, so 3 means a type
        // and 2 value bytes.
        require(length >= 1 && length <= buffer.remaining()) { "Invalid LTV length: $length" }
        val type = buffer.get()
        val value = ByteArray(length - 1).also {
            buffer[it]
        }
        onProcessed(LTV(length, type.toInt(), value))
    }
}
