/*
 * Renders a settings screen for adjusting a side-signal width value on a connected device, driven
 * by the view model's UI state. mivoro2Screen collects that state with lifecycle awareness and
 * chooses one of three views: the connected editor, a one-time disconnect callback, or a loading
 * spinner; any other state draws nothing. The connected editor holds a local slider value seeded
 * from the config. Each slider move or reset both updates that local value and hands a copied
 * config to the state's onUpdate callback through setSideSignal.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.devicesettings.AudioFeatureConfigData as AudioFeatureConfig
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.repository.image.ImageSource
import com.bramevel.marshallbt.repository.image.LocalImageResource
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.asyncImage
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.body1Text
import com.bramevel.marshallbt.ui.compose.CustomSlider
import com.bramevel.marshallbt.ui.compose.outlinedButton1
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.compose.VerticalSpacer
import com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.AudioFeatureConfigState
import com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.SideSignalAdjustmentState
import com.bramevel.marshallbt.ui.fragment.device.settings.audiofeatureconfig.SideSignalAdjustmentViewModel

@Composable
fun mivoro2Screen(
    viewModel: SideSignalAdjustmentViewModel,
    onDisconnect: () -> Unit
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Copying the delegated state into a plain local lets the when branches smart-cast it, which a
    // delegated property does not allow.
    val state = uiState

    when (state) {
        is SideSignalAdjustmentState.Connected -> {
            // Only the Connected state carries an image and a config state, so both are read from
            // the smart-cast value here.
            Mivoro2Connected(
                imageResource = state.imageResource,
                audioFeatureConfigState = state.audioFeatureConfigState
            )
        }
        SideSignalAdjustmentState.Disconnected -> {
            // Called once when the state turns Disconnected, not again on each recomposition.
            LaunchedEffect(Unit) { onDisconnect() }
        }
        SideSignalAdjustmentState.Loading -> {
            // While loading, only the spinner is drawn on the shared background.
            HomeBackground(
                content = { ProgressBarComponent() }
            )
        }
        else -> {}
    }
}

@Composable
private fun Mivoro2Connected(imageResource: ImageSource, audioFeatureConfigState: AudioFeatureConfigState) {
    // Every control below reads from this config and writes back a copy of it.
    val config = audioFeatureConfigState.data

    ZoundApplicationTheme {
        HomeBackground {

            // A true enabled flag shows the spinner in place of the slider and reset button.
            if (audioFeatureConfigState.enabled) {
                ProgressBarComponent()
            } else {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top
                ) {
                    // This is seeded from the config and reset whenever the config value
                    // changes. While the value is null, the slider is not
                    // shown.
                    var currentWidth by remember(config.sideSignalAdjustmentValue) { mutableStateOf(config.sideSignalAdjustmentValue) }

                    // Weight 1 gives this column all the height that is left, which pushes the
                    // reset button and bottom spacer to the bottom of the screen.
                    Column(modifier = Modifier.weight(1f)) {
                        HeaderImage(imageResource)

                        VerticalSpacer(8.dp)

                        currentWidth?.let { width ->
                            Column(modifier = Modifier.padding(16.dp)) {
                                // Stored values run from 0 to 6, and the formatter subtracts 3 to
                                // make the label. For example, a stored 5 is shown as "2 ", and a
                                // stored 0 as "-3 ". The slider's float is turned back into an Int
                                // with toInt, which truncates toward zero.
                                CustomSlider(
                                    label = R.string.stereo_width_slider_title,
                                    value = width.toFloat(),
                                    enabled = true,
                                    steps = 5,
                                    valueRange = 0f..6f,
                                    valueFormatter = { step -> UiText.DynamicString("${step.toInt() - 3} ") },
                                    onValueChange = { newWidth ->
                                        // Convert float from slider back to Int
                                        currentWidth = newWidth.toInt()
                                        setSideSignal(newWidth.toInt(), audioFeatureConfigState)
                                    }
                                )
                            }
                        }
                    }

                    // Reset writes 3, the middle of the 0 to 6 range, which the formatter shows as
                    // "0 ". It sets the local value first so the slider moves even before a new
                    // config arrives.
                    outlinedButton1(
                        text = UiText.ResourceString(R.string.restore_default_btn_txt),
                        modifier = Modifier.padding(horizontal = 16.dp),
                        onClick = {
                            currentWidth = 3
                            setSideSignal(3, audioFeatureConfigState)
                        }
                    )
                    // Fixed gap below the reset button.
                    VerticalSpacer(50.dp)
                }
            }
        }
    }
}

@Composable
private fun HeaderImage(imageResource: ImageSource) {
    // Height is capped at 292 dp. The image fills the width and is scaled to fit inside that cap.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 292.dp)
    ) {
        asyncImage(
            image = imageResource,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Fit
        )
        // Drawn after the image, so the caption sits on top of it, pinned to the bottom centre.
        body1Text(
            text = stringResource(id = R.string.mivoro_image_description),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            textAlign = TextAlign.Center
        )
    }
}

// Stores the new side signal value in a copy of the config and passes it on
private fun setSideSignal(width: Int, state: AudioFeatureConfigState) {
    // copy leaves every other config field unchanged. This call does not touch the local slider
    // value, so callers set that themselves.
    state.onUpdate(state.data.copy(sideSignalAdjustmentValue = width))
}

// Preview functions
@Preview
@Composable
private fun mivoroConnectedPreview() {
    // Builds a state from a default config with a no-op update callback and enabled set to false,
    // so the preview shows the controls rather than the spinner.
    val audioFeatureConfigState = AudioFeatureConfigState(
        AudioFeatureConfig(),
        {},
        false
    )
    // Uses a bundled drawable so the preview needs no image loading from elsewhere.
    Mivoro2Connected(
        imageResource = ImageSource.LocalImageSource(
            LocalImageResource(
                id =
                R.drawable.mivoro_reset_image
            )
        ),
        audioFeatureConfigState = audioFeatureConfigState
    )
}
