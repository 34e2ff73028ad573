/*
 * Compose rows and pickers for the auto-off timers. Both public pickers hand a list of minutes to
 * TimerOptions. TimerOptions reads the chosen timer through timerOf and keeps the pick as minutes
 * in remembered state. On Done it writes the pick back through withTimer into a copy of
 * AutoOffTimerData, passes that copy to timerState.onTimerUpdate, and then calls onDoneClick. The
 * two row composables hold no state and report toggles and clicks through their callbacks.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData
import com.bramevel.marshallbt.model.devicesettings.Timer2
import com.bramevel.marshallbt.model.devicesettings.TimerDisableState
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.TimerState
import com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer.TimerType
import com.sydalio.android.stringResource

/**
 * The auto-off timer's rows and pickers (AutoOffTimerScreen, OffTimerDialogFragment). Timer values
 * are seconds, as the device keeps them; the rows and pickers show minutes.
 */
private val timerMinutes = listOf(5, 10, 15, 20, 30, 45, 60, 90, 120)

/**
 * Integer division drops the remainder: 900 seconds gives "15 min", 150 gives "2 min", and
 * anything under 60 gives "0 min".
 */
private fun minutesText(seconds: Int) = "${seconds / 60} min"

/** The timer of [type] in [data]: the one a row shows and a picker changes. */
private fun AutoOffTimerData.timerOf(type: TimerType): Timer2? = when (type) {
    TimerType.BT_CONNECTED -> timerBtConnected
    TimerType.BT_DISCONNECTED -> timerBtDisconnected
    TimerType.NOT_USED -> timerNotWorn
    TimerType.GENERAL -> timerGeneral
    // NONE has no timer, so TimerOptions falls back to a default Timer2.
    TimerType.NONE -> null
}

/**
 * Mirrors timerOf: only the field for the given type changes. NONE returns the data unchanged, so
 * Done on NONE passes the same data to onTimerUpdate.
 */
private fun AutoOffTimerData.withTimer(type: TimerType, timer: Timer2): AutoOffTimerData = when (type) {
    TimerType.BT_CONNECTED -> copy(timerBtConnected = timer)
    TimerType.BT_DISCONNECTED -> copy(timerBtDisconnected = timer)
    TimerType.NOT_USED -> copy(timerNotWorn = timer)
    TimerType.GENERAL -> copy(timerGeneral = timer)
    TimerType.NONE -> this
}

@Composable
fun timerDisableSwitchRow(
    isTimerDisableEnabled: TimerDisableState,
    onTimerDisableToggled: (Boolean) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        body1Text(
            text = stringResource(id = R.string.device_settings_menu_item_auto_off_timer),
            modifier = Modifier.weight(1f)
        )
        // The switch shows on only for ENABLED; every other TimerDisableState shows it off.
        ZoundSwitch(state = isTimerDisableEnabled == TimerDisableState.ENABLED, onCheckChanged = onTimerDisableToggled)
    }
}

@Composable
fun timerRowComponent(
    title: String,
    subtitle: String,
    selectedTimer: Int,
    onTimerClicked: () -> Unit
) {
    // clickable comes before padding, so the padding is part of the tappable area.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onTimerClicked() }.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            body1Text(text = title)
            body5Text(text = subtitle)
        }
        body1Text(text = minutesText(selectedTimer), color = ThemeColors.paleGrey)
    }
}

/** Picks the timer of [timerType] among the usual durations; Done saves it through the timer state. */
@Composable
fun timerPicker(
    timerState: TimerState,
    timerType: TimerType,
    onDoneClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
) = TimerOptions(timerState, timerType, timerMinutes, null, onDoneClick, onCancelClick)

/** The single timer of a speaker: every five minutes up to [maxValue] minutes, under a header. */
@Composable
fun timerPickerSingle(
    timerState: TimerState,
    timerType: TimerType,
    maxValue: String,
    onDoneClick: () -> Unit = {},
    onCancelClick: () -> Unit = {},
) = TimerOptions(
    timerState, timerType, (5..(maxValue.toIntOrNull() ?: 5) step 5).toList(), "$maxValue min", onDoneClick, onCancelClick
)

/**
 * timerPicker passes the fixed list and no header. timerPickerSingle passes 5 up to maxValue in
 * steps of 5, so "30" gives 5, 10, ..., 30. A maxValue that is not a number gives only 5, while
 * the header still shows the raw text.
 */
@Composable
private fun TimerOptions(
    timerState: TimerState,
    timerType: TimerType,
    minutes: List<Int>,
    header: String?,
    onDoneClick: () -> Unit,
    onCancelClick: () -> Unit,
) {
    val timer = timerState.timerData.timerOf(timerType) ?: Timer2()
    // Keyed on timer: when the state hands in a different Timer2, the pick resets to the stored
    // value (600 seconds gives 10). A stored value that is not in the list leaves no row selected.
    var selected by remember(timer) { mutableIntStateOf(timer.value / 60) }
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        header?.let { body5Text(text = it) }
        // A row click changes only this local pick; nothing reaches timerState before Done.
        minutes.forEach { value ->
            RadioButtonRow(title = "$value min", isSelected = value == selected) { selected = value }
        }
        button1(text = UiText.DynamicString("Done"), modifier = Modifier.fillMaxWidth()) {
            // Converts minutes back to seconds (45 gives 2700). copy keeps the timer's other
            // fields, and timerData is read at click time.
            timerState.onTimerUpdate(timerState.timerData.withTimer(timerType, timer.copy(value = selected * 60)))
            onDoneClick()
        }
        // Cancel never calls onTimerUpdate, so the pick is dropped.
        outlinedButton1(text = UiText.DynamicString("Cancel"), modifier = Modifier.fillMaxWidth(), onClick = onCancelClick)
    }
}
