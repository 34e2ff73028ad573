/*
 * Sealed set of screen states for the auto-off timer: idle, loading, or connected with device and
 * timer data.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer

sealed class AutoOffTimerState {
    object Idle : AutoOffTimerState()
    object Loading : AutoOffTimerState()
    /**
     * maxValue is kept as a String, not a number.
     */
    data class Connected(
        val deviceName: String,
        val timerState: TimerState,
        val descriptionsConfig: TimerDescriptionsConfig,
        val isSingleTimer: Boolean,
        val maxValue: String
    ) : AutoOffTimerState()
}
