/*
 * Charging is either Disconnected or one of four Connected kinds, so code can match Connected
 * alone.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen.state

sealed class ChargingState2 {
    object Disconnected : ChargingState2()
    sealed class Connected : ChargingState2() {
        object Full : Connected()
        object Trickle : Connected()
        object Fast : Connected()
        object Slow : Connected()
    }
}
