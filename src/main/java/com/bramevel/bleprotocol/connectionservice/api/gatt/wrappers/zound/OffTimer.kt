package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * Data set to operate with [TimerType].
 *
 * @property[timerId] integer representing the timer id.
 * @property[timerValue] value representing off timer duration
 * @property[timerType] type of [OffTimer]
 */
data class OffTimer(
    val timerId: Int = 0,
    val timerValue: Int = 0,
    val timerType: TimerType = TimerType.UNDEFINED
)
