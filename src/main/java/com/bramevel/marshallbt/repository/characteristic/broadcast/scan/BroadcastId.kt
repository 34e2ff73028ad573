/*
 * Wraps raw broadcast ID bytes; toString renders them as unseparated lowercase hex.
 */
package com.bramevel.marshallbt.repository.characteristic.broadcast.scan

import kotlin.jvm.JvmInline

/**
 * Inline wrapper for broadcast ID
 */
@JvmInline
value class BroadcastId(val byteArray: ByteArray) {
    override fun toString(): String = byteArray.toHexEncodedString()
}
