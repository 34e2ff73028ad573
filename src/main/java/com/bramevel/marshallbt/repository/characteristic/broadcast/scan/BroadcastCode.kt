package com.bramevel.marshallbt.repository.characteristic.broadcast.scan

import kotlin.jvm.JvmInline

/**
 * Inline wrapper for broadcast code
 */
@JvmInline
value class BroadcastCode(val value: String)
