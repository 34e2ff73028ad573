/*
 * Renders the auto-off timer settings screen for a connected device. AutoOffTimerScreen collects
 * the view model's state and picks one branch: a disconnect callback for Idle, a spinner for
 * Loading, or AutoOffTimerConnected for Connected. AutoOffTimerConnected shows either its own
 * spinner or a column made of an optional disable switch followed by TimerSection. TimerSection
 * draws one row for each timer present in AutoOffTimerData, then up to two description texts. Row
 * clicks are reported to the caller as a TimerType, while the switch writes straight to the view
 * model through setStandbyTimerEnabled.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.autoofftimer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.sydalio.android.stringResource
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.AutoOffTimerData
import com.bramevel.marshallbt.model.devicesettings.Timer2 as Timer
import com.bramevel.marshallbt.model.devicesettings.TimerDisableState
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.compose.SettingScreenBackground
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.body5Text
import com.bramevel.marshallbt.ui.compose.timerDisableSwitchRow
import com.bramevel.marshallbt.ui.compose.timerRowComponent

/**
 * The screen maps state to UI and leaves navigation to the caller: timer clicks and disconnects go
 * out through the two callbacks, and the only call into the view model is the disable toggle.
 */
@Composable
fun AutoOffTimerScreen(
    viewModel: AutoOffTimerViewModel,
    onTimerClicked: (timer: TimerType) -> Unit,
    onDisconnect: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // emitted in the background is seen once the screen is started again.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    // Binding the state to a local val lets the compiler smart-cast it to Connected in the branch
    // below. Any state not matched here falls into else and draws nothing.
    when (val state = uiState) {
        AutoOffTimerState.Idle -> {
            // Idle is treated as a lost device. onDisconnect is invoked once each time Idle is
            // entered, not on every recomposition that still sees Idle.
            LaunchedEffect(Unit) {
                onDisconnect()
            }
        }
        is AutoOffTimerState.Connected -> AutoOffTimerConnected(
            deviceName = state.deviceName,
            timerState = state.timerState,
            descriptionsConfig = state.descriptionsConfig,
            onTimerClicked = onTimerClicked,
            onTimerDisableToggled = {
                viewModel.setStandbyTimerEnabled(it)
            }
        )
        // The Loading branch draws the spinner straight on the settings background. It does not go
        // through ZoundApplicationTheme as the Connected branch does.
        AutoOffTimerState.Loading -> SettingScreenBackground {
            ProgressBarComponent()
        }
        else -> {}
    }
}

/**
 * This composable is stateless and all of its input comes in as parameters, so the previews below
 * can drive it with fixed data.
 */
@Composable
fun AutoOffTimerConnected(
    deviceName: String,
    timerState: TimerState,
    descriptionsConfig: TimerDescriptionsConfig,
    onTimerClicked: (timer: TimerType) -> Unit,
    onTimerDisableToggled: (isEnabled: Boolean) -> Unit
) {
    ZoundApplicationTheme {
        SettingScreenBackground {
            // timerState.isLoading is a second loading flag that sits inside Connected. While it
            // is true, the spinner replaces both the switch and the timers.
            if (timerState.isLoading) {
                ProgressBarComponent()
            } else {
                // The 80dp top padding is added after the status-bar and navigation-bar insets, so
                // content starts 80dp below the status bar.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding()
                        .navigationBarsPadding()
                        .padding(top = 80.dp)
                ) {
                    Column {
                        // When the switch is present, the timers show only while timerDisableState
                        // is ENABLED. Without the switch they always show, whatever that state is.
                        // The previews pass NOT_SUPPORTED and still get timer rows.
                        if (timerState.timerData.isTimerDisablePresent) {
                            timerDisableSwitchRow(
                                isTimerDisableEnabled = timerState.timerData.timerDisableState,
                                onTimerDisableToggled = onTimerDisableToggled
                            )
                            if (timerState.timerData.timerDisableState == TimerDisableState.ENABLED) {
                                TimerSection(
                                    deviceName,
                                    timerState,
                                    descriptionsConfig,
                                    onTimerClicked
                                )
                            }
                        } else {
                            TimerSection(deviceName, timerState, descriptionsConfig, onTimerClicked)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun TimerSection(
    deviceName: String,
    timerState: TimerState,
    descriptionsConfig: TimerDescriptionsConfig,
    onTimerClicked: (timer: TimerType) -> Unit
) {
    // Each row appears only when its timer field is non-null. The order is fixed: BT connected, BT
    // disconnected, not worn, general. If every field is null, only the description texts remain.
    timerState.timerData.timerBtConnected?.let {
        Row {
            // The 32dp spacer indents the Bluetooth rows under the disable switch when it is
            // shown. The divider below uses 48dp for the same case.
            Spacer(Modifier.width((if (timerState.timerData.isTimerDisablePresent) 32 else 0).dp))
            timerRowComponent(
                title = stringResource(id = R.string.auto_off_timer_bt_connected_title),
                subtitle = stringResource(id = R.string.auto_off_timer_bt_connected_subtitle),
                selectedTimer = it.value,
                onTimerClicked = { onTimerClicked.invoke(TimerType.BT_CONNECTED) }
            )
        }
        // add extra padding if timer disable component is present
        Divider(
            modifier = Modifier.padding(
                start = (if (timerState.timerData.isTimerDisablePresent) 48 else 0).dp
            ),
            thickness = 1.dp,
            color = ThemeColors.onyx
        )
    }
    // No divider follows the disconnected row. Only the connected row is separated from what comes
    // after it.
    timerState.timerData.timerBtDisconnected?.let {
        Row {
            Spacer(Modifier.width((if (timerState.timerData.isTimerDisablePresent) 32 else 0).dp))
            timerRowComponent(
                title = stringResource(id = R.string.auto_off_timer_bt_disconnected_title),
                subtitle = stringResource(id = R.string.auto_off_timer_bt_disconnected_subtitle),
                selectedTimer = it.value,
                onTimerClicked = { onTimerClicked.invoke(TimerType.BT_DISCONNECTED) }
            )
        }
    }
    // This row reports TimerType.NOT_USED, and its subtitle is formatted with the device name.
    // Unlike the two Bluetooth rows, it gets no indent spacer even when the switch is present.
    timerState.timerData.timerNotWorn?.let {
        timerRowComponent(
            title = stringResource(id = R.string.auto_off_timer_not_used_title),
            subtitle = stringResource(
                id = R.string.auto_off_timer_not_used_subtitle,
                deviceName
            ),
            selectedTimer = it.value,
            onTimerClicked = { onTimerClicked.invoke(TimerType.NOT_USED) }
        )
    }
    // The title and subtitle come from the descriptions config, and a null id gives an empty
    // string. In the Watts preview no general ids are set, so the general row shows a blank title
    // and subtitle.
    timerState.timerData.timerGeneral?.let {
        timerRowComponent(
            title = descriptionsConfig.generalTimerTitleId?.let { id -> stringResource(id = id) } ?: "",
            subtitle = descriptionsConfig.generalTimerSubtitleId?.let { id -> stringResource(id = id, deviceName) } ?: "",
            selectedTimer = it.value,
            onTimerClicked = { onTimerClicked.invoke(TimerType.GENERAL) }
        )
    }
    // The two description texts are independent, and each one draws its own 16dp spacer first.
    // With both present they stack as spacer, text, spacer, text.
    descriptionsConfig.additionalDescriptionId?.let {
        VerticalSpacer(16.dp)
        body5Text(
            text = stringResource(id = it),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ThemeColors.goldAmber
        )
    }
    descriptionsConfig.saveEnergyDescriptionId?.let {
        VerticalSpacer(16.dp)
        body5Text(
            text = stringResource(id = it),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = ThemeColors.goldAmber
        )
    }
}

/**
 * The previews call AutoOffTimerConnected directly with fixed state and do-nothing callbacks. Each
 * Timer is built with a second argument written as minutes times 60.
 */
@Preview
@Composable
fun AutoOffTimerWembleyPreview() {
    // Only timerBtDisconnected is set and the switch is absent, so the preview shows a single
    // BT-disconnected row plus both description texts.
    AutoOffTimerConnected(
        "Bromley 750",
        TimerState(
            timerData = AutoOffTimerData(
                isTimerDisablePresent = false,
                timerDisableState = TimerDisableState.NOT_SUPPORTED,
                timerBtDisconnected = Timer(0, 20 * 60)
            ),
            isLoading = false
        ),
        TimerDescriptionsConfig(
            generalTimerTitleId = R.string.auto_off_timer_general_title_2,
            generalTimerSubtitleId = R.string.auto_off_timer_general_subtitle_2,
            additionalDescriptionId = R.string.auto_off_timer_general_additional_description,
            saveEnergyDescriptionId = R.string.auto_off_timer_saving_energy_desc
        ),
        onTimerClicked = {},
        onTimerDisableToggled = {}
    )
}

@Preview
@Composable
fun AutoOffTimerRobynPreview() {
    // This preview has the same layout as the one above, with a different additional description
    // id and a different second Timer argument.
    AutoOffTimerConnected(
        "Killburn III",
        TimerState(
            timerData = AutoOffTimerData(
                isTimerDisablePresent = false,
                timerDisableState = TimerDisableState.NOT_SUPPORTED,
                timerBtDisconnected = Timer(0, 10 * 60)
            ),
            isLoading = false
        ),
        TimerDescriptionsConfig(
            generalTimerTitleId = R.string.auto_off_timer_general_title_2,
            generalTimerSubtitleId = R.string.auto_off_timer_general_subtitle_2,
            additionalDescriptionId = R.string.auto_off_timer_robyn_general_additional_description,
            saveEnergyDescriptionId = R.string.auto_off_timer_saving_energy_desc
        ),
        onTimerClicked = {},
        onTimerDisableToggled = {}
    )
}

@Preview
@Composable
fun AutoOffTimerNicksPreview() {
    // No additionalDescriptionId is given, so only the save-energy text follows the
    // BT-disconnected row.
    AutoOffTimerConnected(
        "Acton IV",
        TimerState(
            timerData = AutoOffTimerData(
                isTimerDisablePresent = false,
                timerDisableState = TimerDisableState.NOT_SUPPORTED,
                timerBtDisconnected = Timer(0, 10 * 60)
            ),
            isLoading = false
        ),
        TimerDescriptionsConfig(
            generalTimerTitleId = R.string.auto_off_timer_general_title,
            generalTimerSubtitleId = R.string.auto_off_timer_general_subtitle,
            saveEnergyDescriptionId = R.string.auto_off_timer_nicks_saving_energy_desc
        ),
        onTimerClicked = {},
        onTimerDisableToggled = {}
    )
}

/**
 * The switch is present and ENABLED, so TimerSection is drawn below it with the not-worn row
 * followed by the general row. Neither row is indented.
 */
@Preview
@Composable
fun AutoOffTimerWattsPreview() {
    AutoOffTimerConnected(
        "Monitor III A.N.C",
        TimerState(
            timerData = AutoOffTimerData(
                isTimerDisablePresent = true,
                timerDisableState = TimerDisableState.ENABLED,
                timerGeneral = Timer(0, 125 * 60),
                timerNotWorn = Timer(1, 15 * 60)
            ),
            isLoading = false
        ),
        TimerDescriptionsConfig(
            additionalDescriptionId = R.string.auto_off_timer_watts_general_additional_description,
            saveEnergyDescriptionId = R.string.auto_off_timer_saving_energy_desc
        ),
        onTimerClicked = {},
        onTimerDisableToggled = {}
    )
}

/**
 * This preview uses the same timers as the Watts one, but isTimerDisablePresent is false. The
 * switch row is therefore skipped, and TimerSection is drawn directly.
 */
@Preview
@Composable
fun AutoOffTimerPlantPreview() {
    AutoOffTimerConnected(
        "Major V",
        TimerState(
            timerData = AutoOffTimerData(
                isTimerDisablePresent = false,
                timerDisableState = TimerDisableState.NOT_SUPPORTED,
                timerGeneral = Timer(0, 125 * 60),
                timerNotWorn = Timer(1, 15 * 60)
            ),
            isLoading = false
        ),
        TimerDescriptionsConfig(
            additionalDescriptionId = R.string.auto_off_timer_plant_general_additional_description,
            saveEnergyDescriptionId = R.string.auto_off_timer_saving_energy_desc
        ),
        onTimerClicked = {},
        onTimerDisableToggled = {}
    )
}
