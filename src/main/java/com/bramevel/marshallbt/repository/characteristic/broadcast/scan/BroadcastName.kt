package com.bramevel.marshallbt.repository.characteristic.broadcast.scan

import kotlin.jvm.JvmInline

/**
 * Inline wrapper for broadcast name (String)
 */
@JvmInline
value class BroadcastName(val value: String)
