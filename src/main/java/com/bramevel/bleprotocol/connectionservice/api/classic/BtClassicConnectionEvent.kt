/*
 * Pairs a device address with whether its A2DP link is connected.
 */
package com.bramevel.bleprotocol.connectionservice.api.classic

data class BtClassicConnectionEvent (
    val address: String,
    val connectionState: Boolean
)
