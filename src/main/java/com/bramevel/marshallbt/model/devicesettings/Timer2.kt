/*
 * Timer id and value pair converted to and from the protocol's OffTimer; the timer type is not
 * stored.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.OffTimer
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.TimerType

data class Timer2(
    val id: Int = 0,
    var value: Int = 0,
) {

    /**
     * The caller must supply the type, since fromOffTimer drops it.
     */
    fun toTimerData(type: TimerType): OffTimer {
        return OffTimer(id, value, type)
    }

    override fun toString(): String {
        return "Timer(id=$id, value=$value)"
    }

    companion object {
        fun fromOffTimer(offTimer: OffTimer): Timer2 {
            return Timer2(offTimer.timerId, offTimer.timerValue)
        }
    }
}
