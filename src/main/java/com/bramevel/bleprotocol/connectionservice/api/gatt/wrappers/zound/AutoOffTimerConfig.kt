/*
 * Holds an auto-off timer configuration: a presence flag for timer disabling, a timer-disable
 * state and a mutable list of timers that starts empty.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

data class AutoOffTimerConfig(
    val isTimerDisablePresent: Boolean,
    val timerState: BleTimerDisableState,
    val timers: MutableList<OffTimer> = mutableListOf(),
) {
    override fun toString(): String {
        return "AutoOffTimerConfig(isTimerDisablePresent=$isTimerDisablePresent, timerState=$timerState, timers=$timers)"
    }
}
