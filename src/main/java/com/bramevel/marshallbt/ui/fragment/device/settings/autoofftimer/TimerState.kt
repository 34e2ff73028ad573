/*
 * Bundles timer data with an update callback and a loading flag that defaults to true.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer

import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData

class TimerState(
    val timerData: AutoOffTimerData,
    val onTimerUpdate: (AutoOffTimerData) -> Unit = {},
    val isLoading: Boolean = true
)
