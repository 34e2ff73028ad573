/*
 * Renders a USB-C configuration settings screen in Jetpack Compose from a view model's state flow.
 * UsbcSettingScreen collects the view model's uiState in a lifecycle-aware way and picks one of
 * three outcomes: an empty background, the connected content, or a one-time disconnect callback.
 * The connected content shows a progress bar while state.enabled is true; otherwise it shows an
 * image, a description and three radio rows. Choosing a row goes through selectUsbConfig, which
 * builds a new UsbConfigData from the current flags and hands it to the state's onUpdate callback,
 * so the screen keeps no selection state of its own.
 */
@file:JvmName("UsbcSettingScreenKt")

package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.UsbConfigData
import com.bramevel.marshallbt.model.devicesettings.UsbConfigType
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.repository.image.LocalImageResource
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.asyncImage
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.compose.SettingScreenBackground
import com.bramevel.marshallbt.ui.compose.RadioButtonRow
import com.bramevel.marshallbt.ui.compose.body4Text
import com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbConfigState
import com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingState
import com.bramevel.marshallbt.ui.fragment.device.settings.usbconfig.UsbcSettingViewModel

/**
 * The row shown as selected comes only from state.data.usbConfigType, so a tap appears selected
 * only after onUpdate leads to a new state being passed back in.
 */
@Composable
fun UsbcSettingConnected(
    image: ImageSource,
    state: UsbConfigState,
    deviceName: String
) {
    ZoundApplicationTheme {
        SettingScreenBackground {
            // While enabled is true, the progress bar replaces the whole content, so no radio row
            // can be tapped until enabled turns false again.
            if (state.enabled) {
                ProgressBarComponent()
            } else {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 50.dp)
                ) {
                    // The image is capped at 390dp tall and cropped to fill that box.
                    asyncImage(
                        image = image,
                        modifier = Modifier
                            .heightIn(max = 390.dp)
                            .fillMaxHeight(),
                        contentScale = ContentScale.Crop
                    )

                    body4Text(
                        text = stringResource(R.string.str_set_usb_configuration_description),
                        modifier = Modifier
                            .padding(16.dp)
                            .padding(top = 8.dp),
                        textAlign = TextAlign.Center,
                        color = ThemeColors.mist,
                    )

                    // Each row compares this single value with a different enum constant, so at
                    // most one row is selected, and none is if curType matches none of the three.
                    val curType = state.data.usbConfigType
                    Column(
                        modifier = Modifier
                            .verticalScroll(rememberScrollState())
                            .selectableGroup()
                    ) {


                        // onCheckedChanged acts only on a true value; a false value is ignored, so
                        // nothing here clears a selection.
                        RadioButtonRow(
                            title = stringResource(R.string.str_usb_config_power_bank_option),
                            isSelected = curType == UsbConfigType.POWER_BANK,
                            subtitle = stringResource(R.string.str_usb_config_power_bank_option_desc_prefix_device_name, deviceName),
                            onCheckedChanged = {
                                if (it) selectUsbConfig(UsbConfigType.POWER_BANK, state)
                            }
                        )

                        HorizontalDivider(
                            thickness = 1.dp,
                            color = ThemeColors.emerald
                        )

                        RadioButtonRow(
                            title = stringResource(R.string.str_usb_setting_audio_in),
                            isSelected = curType == UsbConfigType.AUDIO_IN,
                            subtitle = stringResource(R.string.str_usb_config_audio_in_option_desc_prefix_device_name, deviceName),
                            onCheckedChanged = {
                                if (it)
                                    selectUsbConfig(UsbConfigType.AUDIO_IN, state)
                            }
                        )

                        HorizontalDivider(
                            thickness = 1.dp,
                            color = ThemeColors.emerald
                        )

                        // A space is appended to the title string.
                        RadioButtonRow(
                            title = stringResource(R.string.str_usb_config_both_option_prefix) + " ",
                            isSelected = curType == UsbConfigType.BOTH,
                            subtitle = stringResource(R.string.str_usb_config_combined_option_desc_prefix_device_name, deviceName),
                            onCheckedChanged = {
                                if (it)
                                    selectUsbConfig(UsbConfigType.BOTH, state)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Reading value inside composition subscribes the caller to the State, so a new uiState emission
 * triggers recomposition.
 */
private fun readUiState(state: State<UsbcSettingState>) = state.value

@Composable
fun UsbcSettingScreen(
    viewModel: UsbcSettingViewModel,
    onDisconnect: () -> Unit
) {
    // The when covers all three handled states; Initial draws only the empty background.
    when (val uiState = readUiState(viewModel.uiState.collectAsStateWithLifecycle())) {
        UsbcSettingState.Initial -> SettingScreenBackground {}

        is UsbcSettingState.Connected -> {
            UsbcSettingConnected(
                image = uiState.imageResource,
                state = uiState.usbSettingState,
                deviceName = uiState.deviceName
            )
        }

        // Called once when the state turns Unavailable, not again on each composition pass.
        UsbcSettingState.Unavailable -> LaunchedEffect(Unit) { onDisconnect() }
    }
}

/**
 * Just for preview purpose.
 */
@Preview
@Composable
private fun UsbcSettingConnectedPreview() {
    // The preview uses enabled = false so the radio content renders instead of the progress bar,
    // with audio in on and charge out off.
    UsbcSettingConnected(
        image = ImageSource.LocalImageSource(
            LocalImageResource(
                R.drawable.placeholder_image_card
            )
        ),
        state = UsbConfigState(
            data = UsbConfigData(
                chargeOutEnabled = false,
                digitalAudioInEnabled = true
            ),
            onUpdate = {},
            enabled = false
        ),
        deviceName = "STANMORE III"
    )
}

/**
 * Derives the new flag pair for the chosen type and passes it on; this function never changes
 * state directly.
 */
private fun selectUsbConfig(type: UsbConfigType, state: UsbConfigState) {
    val config = state.data
    val digitalAudioInState = config.digitalAudioInEnabled
    val chargeOutState = config.chargeOutEnabled

    // The ?.let { false } form keeps a null flag null and turns any non-null flag into false. For
    // example, POWER_BANK on (chargeOut = false, audioIn = true) gives (chargeOut = true, audioIn
    // = false), while an audioIn of null stays null. BOTH sets both flags to true regardless of
    // their current values.
    val newData = when (type) {
        UsbConfigType.POWER_BANK -> config.copy(
            digitalAudioInEnabled = digitalAudioInState?.let { false },
            chargeOutEnabled = true
        )

        UsbConfigType.AUDIO_IN -> config.copy(
            digitalAudioInEnabled = true,
            chargeOutEnabled = chargeOutState?.let { false }
        )

        UsbConfigType.BOTH -> config.copy(
            digitalAudioInEnabled = true,
            chargeOutEnabled = true
        )
    }

    // The updated data reaches the caller only through this callback, so whatever onUpdate does
    // decides whether the screen later shows the new selection.
    state.onUpdate(newData)
}
