/*
 * Immutable holder pairing a device address with a Boolean connection state.
 */
package com.bramevel.bleprotocol.connectionservice.model

data class BTClassicConnectionEvent(
    val address: String,
    val connectionState: Boolean
)
