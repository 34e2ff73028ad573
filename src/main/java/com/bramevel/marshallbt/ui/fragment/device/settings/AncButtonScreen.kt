/*
 * Shows the settings screen that chooses which noise control modes the headphone button cycles
 * through, driven by the view model's UI state. AncButtonScreen collects that state, calls
 * onDisconnect when idle, shows a spinner while loading and hands the button state to
 * AncButtonScreenConnected once connected. Each of the three checkbox rows derives its ticked
 * state from the single ancButtonAction value in the config. A tap goes to selectNoiseControl,
 * which writes a new action into the config and passes it back through onConfigurationUpdate; the
 * checkboxes change only when new state arrives.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.model.devicesettings.ABActionType
import com.bramevel.marshallbt.model.devicesettings.NoiseControlTypes
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.HeaderImage
import com.bramevel.marshallbt.ui.compose.SettingScreenBackground
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.compose.body2Text
import com.bramevel.marshallbt.ui.compose.body5Text
import com.bramevel.marshallbt.ui.compose.h2Text
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.fragment.device.settings.anc.AncButtonViewModel
import com.bramevel.marshallbt.ui.fragment.device.settings.anc.HeadphonesButtonState
import com.bramevel.marshallbt.ui.fragment.device.settings.anc.HeadphonesUiState

/**
 * One option row: title and optional subtitle on the left and a checkbox on the right that reports
 * taps to selectNoiseControl.
 */
@Composable
fun AncButtonRowComponent(
    title: String,
    subtitle: String? = null,
    type: NoiseControlTypes,
    optionSelected: Boolean,
    state: HeadphonesButtonState,
    modifier: Modifier = Modifier
) {
    Row {
        // weight(1f) gives the text column all width the checkbox does not need, pushing the
        // checkbox to the row's end; the caller's modifier is applied here and to the checkbox.
        Column(
            modifier = modifier
                .padding(16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            body2Text(
                title
            )

            // The spacer is drawn even when there is no subtitle, as in the Off row.
            VerticalSpacer(4.dp)

            if (subtitle != null) {
                body5Text(
                    subtitle
                )
            }
        }
        // checked comes only from optionSelected, so a tap that selectNoiseControl ignores leaves
        // the box as it was.
        Checkbox(
            checked = optionSelected,
            onCheckedChange = { selectNoiseControl(!optionSelected, state, type) },
            modifier = modifier.align(Alignment.CenterVertically),
            colors = CheckboxDefaults.colors(
                checkedColor = ThemeColors.midGrey,
                uncheckedColor = ThemeColors.silverGrey,
                checkmarkColor = ThemeColors.whitePure,
            )
        )
    }
}

@Composable
fun AncButtonScreen(
    viewModel: AncButtonViewModel,
    onDisconnect: () -> Unit
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED; the value
    // is read here so each new state recomposes this when.
    when (val uiState = viewModel.uiState.collectAsStateWithLifecycle().unwrapState()) {
        // Keying on Unit runs onDisconnect once each time Idle enters composition, not on every
        // recomposition.
        HeadphonesUiState.Idle -> LaunchedEffect(Unit) { onDisconnect() }
        HeadphonesUiState.Loading -> SettingScreenBackground {
            ProgressBarComponent()
        }

        is HeadphonesUiState.Connected -> AncButtonScreenConnected(
            image = uiState.imageResource,
            state = uiState.ancButtonState
        )
    }
}

/**
 * Reading value inside composition subscribes the caller to changes of the state.
 */
private fun State<HeadphonesUiState>.unwrapState() = value

@Composable
fun AncButtonScreenConnected(
    image: ImageSource,
    state: HeadphonesButtonState,
) {
    ZoundApplicationTheme {
        SettingScreenBackground {
            // While state.enabled is true the options are replaced by a spinner.
            if (state.enabled) {
                ProgressBarComponent()
            } else {
                Box(
                    Modifier.navigationBarsPadding().fillMaxWidth().statusBarsPadding()
                )
                Column {
                    // Header area 390dp tall with the title overlaid at its bottom centre over the
                    // image.
                    Box(
                        Modifier.fillMaxWidth().height(390.dp)
                    ) {
                        HeaderImage(image)
                        h2Text(
                            stringResource(2131886242),
                            Modifier.align(Alignment.BottomCenter).padding(
                                start = 48.dp,
                                end = 48.dp,
                                bottom = 24.dp,
                            ),
                            textAlign = TextAlign.Center
                        )
                    }
                    // ANC is ticked for every action except NOISE_CONTROL_OFF_TRA, the one cycle
                    // that leaves ANC out; the other rows follow the same rule for their own
                    // excluded mode.
                    AncButtonRowComponent(
                        stringResource(2131886240),
                        stringResource(2131886239),
                        NoiseControlTypes.ANC,
                        state.config.ancButtonAction != ABActionType.NOISE_CONTROL_OFF_TRA,
                        state
                    )
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = ThemeColors.blackHalf
                    )
                    AncButtonRowComponent(
                        stringResource(2131886245),
                        stringResource(2131886244),
                        NoiseControlTypes.TRANSPARENCY,
                        state.config.ancButtonAction != ABActionType.NOISE_CONTROL_OFF_ANC,
                        state
                    )
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = ThemeColors.blackHalf
                    )
                    // The Off row has no subtitle.
                    AncButtonRowComponent(
                        title = stringResource(2131886243),
                        type = NoiseControlTypes.OFF,
                        optionSelected = state.config.ancButtonAction != ABActionType.NOISE_CONTROL_ANC_TRA,
                        state = state
                    )
                    body5Text(
                        text = stringResource(2131886241),
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }
        }
    }
}

/**
 * Receives the requested new checkbox value. Ticking always restores the full three-mode cycle;
 * unticking works only from the full cycle and leaves the other two modes. Example: with
 * NOISE_CONTROL_OFF_ANC_TRA, unticking TRANSPARENCY gives NOISE_CONTROL_OFF_ANC; unticking ANC
 * from there does nothing, so at least two modes stay in the cycle.
 */
fun selectNoiseControl(
    optionSelected: Boolean,
    state: HeadphonesButtonState,
    type: NoiseControlTypes
) {
    // A mode may only be removed from the cycle while all three modes are in it
    if (optionSelected || state.config.ancButtonAction == ABActionType.NOISE_CONTROL_OFF_ANC_TRA) {
        // apply changes state.config itself and returns that same object, so config is the mutated
        // original.
        val config = state.config.apply {
            // when(true) takes the first branch whose value equals true.
            when (true) {
                optionSelected -> ancButtonAction = ABActionType.NOISE_CONTROL_OFF_ANC_TRA
                else -> when (type) {
                    NoiseControlTypes.ANC -> ancButtonAction = ABActionType.NOISE_CONTROL_OFF_TRA
                    NoiseControlTypes.TRANSPARENCY -> ancButtonAction = ABActionType.NOISE_CONTROL_OFF_ANC
                    NoiseControlTypes.OFF -> ancButtonAction = ABActionType.NOISE_CONTROL_ANC_TRA
                }
            }
        }
        // Only reached when the action was changed; the screen updates from the state that comes
        // back.
        state.onConfigurationUpdate(config)
    }
}
