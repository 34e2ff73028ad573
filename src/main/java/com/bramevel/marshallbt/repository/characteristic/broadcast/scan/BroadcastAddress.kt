/*
 * Wraps raw broadcast address bytes; toString renders them as unseparated lowercase hex.
 */
package com.bramevel.marshallbt.repository.characteristic.broadcast.scan

import kotlin.jvm.JvmInline

/**
 * Inline wrapper for broadcast address
 */
@JvmInline
value class BroadcastAddress(val byteArray: ByteArray) {
    override fun toString(): String = byteArray.toHexEncodedString()
}
