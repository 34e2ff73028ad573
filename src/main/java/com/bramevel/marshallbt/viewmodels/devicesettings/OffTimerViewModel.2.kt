package com.bramevel.marshallbt.viewmodels.devicesettings

/**
 * Largest hour plus largest minute gives the longest timer, 3 h 55 min.
 */
const val TIMER_HOUR_MAX_RANGE = 3 // From 0 to 3 - 4 values
const val TIMER_MINUTE_MAX_RANGE = 55 // From 0 to 55 - 12 values (step of 5)
const val TIMER_MINUTE_STEP = 5
