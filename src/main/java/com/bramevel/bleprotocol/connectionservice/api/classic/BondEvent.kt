/*
 * Pairs a device address with the raw bond state from a bond-change broadcast.
 */
package com.bramevel.bleprotocol.connectionservice.api.classic

data class BondEvent(
    val address: String,
    val bondState: Int
)
