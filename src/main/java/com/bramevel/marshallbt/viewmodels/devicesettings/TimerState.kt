package com.bramevel.marshallbt.viewmodels.devicesettings

/**
 * This enum represents the current timer state for a specific device.
 */
enum class TimerState {
    /**
     * Timer is running
     */
    RUNNING,

    /**
     * Timer is stopped
     */
    STOPPED
}
