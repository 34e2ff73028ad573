/*
 * Builds three fixed TimerState samples and renders them through timerPicker and
 * timerPickerSingle. The first two samples differ only in the general timer flags: one is false
 * with NOT_SUPPORTED and the other is true with ENABLED. Their Bluetooth and wired timers are
 * identical, so the picker can be compared in both states. The third sample gives only a general
 * timer to the single-timer picker, along with a fixed header text.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData
import com.bramevel.marshallbt.model.devicesettings.Timer
import com.bramevel.marshallbt.model.devicesettings.TimerDisableState
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.TimerState
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.TimerType

object ComposableSingletonsTimerComponentsKt {
    @JvmField
    val timerPreview1 = @Composable {
        // The Bluetooth timer is 900 seconds (15 minutes) and the wired timer is 300 seconds (5
        // minutes). AutoOffTimerData parameters not named here, such as generalTimer, take their
        // declared defaults.
        timerPicker(timerState = TimerState(
            autoOffTimerData = AutoOffTimerData(
                generalTimerEnable = false,
                generalTimerState = TimerDisableState.NOT_SUPPORTED,
                autoOffBtTimer = Timer(
                    timerInSeconds = 900,
                    timerOption = 0
                ),
                autoOffWiredTimer = Timer(
                    timerInSeconds = 300,
                    timerOption = 1
                )
            )
        ), timerType = TimerType.BT_CONNECTED)
    }
    @JvmField
    val timerPreview2 = @Composable {
        timerPicker(timerState = TimerState(
            autoOffTimerData = AutoOffTimerData(
                generalTimerEnable = true,
                generalTimerState = TimerDisableState.ENABLED,
                autoOffBtTimer = Timer(
                    timerInSeconds = 900,
                    timerOption = 0
                ),
                autoOffWiredTimer = Timer(
                    timerInSeconds = 300,
                    timerOption = 1
                )
            )
        ), timerType = TimerType.BT_CONNECTED)
    }
    @JvmField
    val timerPreview3 = @Composable {
        // Only generalTimer is supplied, so autoOffBtTimer and autoOffWiredTimer fall back to
        // their defaults. headerText is passed as a plain string rather than a resource.
        timerPickerSingle(
            timerState = TimerState(
                autoOffTimerData = AutoOffTimerData(
                    generalTimerEnable = false,
                    generalTimerState = TimerDisableState.NOT_SUPPORTED,
                    generalTimer = Timer(
                        timerInSeconds = 900,
                        timerOption = 0
                    )
                )
            ),
            timerType = TimerType.GENERAL,
            headerText = "55"
        )
    }
}
