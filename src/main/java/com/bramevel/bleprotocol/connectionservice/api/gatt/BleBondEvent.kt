/*
 * Pairs a device address with a success or failure bond outcome.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt

data class BleBondEvent(
    val address: String,
    val bondState: BleBondState
) {
    enum class BleBondState {
        SUCCESS, FAILURE
    }
}
