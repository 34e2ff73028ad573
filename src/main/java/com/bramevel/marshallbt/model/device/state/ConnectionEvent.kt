package com.bramevel.marshallbt.model.device.state

import kotlin.time.Duration

/**
 * A connection or disconnection of the device, with when it happened (ms since the epoch).
 */
data class ConnectionEvent(
    val connected: Boolean,
    val timeMillis: Long = System.currentTimeMillis()
) {
    /**
     * A connection is still on; a disconnection counts while it is no older than the duration.
     */
    fun hasBeenConnectedWithin(duration: Duration): Boolean =
        connected || System.currentTimeMillis() - timeMillis <= duration.inWholeMilliseconds
}
