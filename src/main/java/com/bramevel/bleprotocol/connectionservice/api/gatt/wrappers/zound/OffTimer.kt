package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * Data set to operate with [TimerType].
 *
 * @property[id] integer representing the timer id.
 * @property[value] value representing off timer duration
 * @property[type] type of [OffTimer]
 */
data class OffTimer(
    val id: Int = 0,
    val value: Int = 0,
    val type: TimerType = TimerType.UNDEFINED
)
