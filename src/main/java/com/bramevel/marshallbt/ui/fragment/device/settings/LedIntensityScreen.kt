/*
 * Shows and edits a connected device's LED intensity. LedIntensityScreen collects the view model's
 * state while the lifecycle is at least started, then shows a spinner, the slider content, or
 * calls the disconnect callback. LedIntensityConnected keeps its own copy of the slider value and
 * passes every change to the state's onUpdate callback, so the view model sees each slider move.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ThemeColors
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.compose.body4Text
import com.bramevel.marshallbt.ui.compose.HomeBackground
import com.bramevel.marshallbt.ui.compose.CustomSlider
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent
import com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityScreenState
import com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityState
import com.bramevel.marshallbt.ui.fragment.device.settings.light.LedIntensityViewModel

@Composable
fun LedIntensityScreen(
    viewModel: LedIntensityViewModel,
    onDisconnect: () -> Unit
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Binding the delegated state to newState lets the branches smart-cast it; in the Disconnected
    // branch, LaunchedEffect(Unit) runs onDisconnect once for as long as that branch stays
    // composed.
    when (val newState = state) {
        is LedIntensityScreenState.Loading -> {
            HomeBackground {
                ProgressBarComponent()
            }
        }
    
        is LedIntensityScreenState.Connected -> {
            LedIntensityConnected(newState.ledIntensityState, newState.deviceName)
        }
    
        is LedIntensityScreenState.Disconnected -> LaunchedEffect(Unit) { onDisconnect() }
    }
    
}

@Composable
fun LedIntensityConnected(
    state: LedIntensityState,
    deviceName: String
) {
    ZoundApplicationTheme {
        HomeBackground {
            // While enabled is true only a spinner is drawn, so the slider appears only when
            // enabled is false.
            if (state.enabled) {
                ProgressBarComponent()
            } else {
                // remember has no key, so this is set from state.intensity once; later changes to
                // state.intensity do not reset it while this composable stays composed.
                var intensity by remember { mutableStateOf(state.intensity) }
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .safeDrawingPadding()
                        .padding(horizontal = 16.dp)
                        .padding(top = 104.dp)
                ) {
                    // A null intensity starts the slider at 10; the formatter cuts off the
                    // fraction, so 49.7f shows as "49%", and each change sets the local value and
                    // calls onUpdate with the same whole number.
                    CustomSlider(
                        label = R.string.soundSettings_ledIntensity_title,
                        value = intensity?.toFloat() ?: 10f,
                        enabled = true,
                        steps = 9,
                        valueFormatter = { UiText.DynamicString("${it.toInt()}%") },
                        onValueChange = {
                            intensity = it.toInt()
                            state.onUpdate(it.toInt())
                        }
                    )
                    body4Text(
                        text = stringResource(R.string.soundSettings_ledIntensity_description, deviceName),
                        modifier = Modifier.padding(top = 8.dp),
                        color = ThemeColors.cream
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun LedIntensityConnectedPreview() {
    // Renders the connected content in the IDE preview with a no-op update callback and a fixed
    // device name.
    LedIntensityConnected(
        LedIntensityState(50, {}, false),
        deviceName = "STANMORE III"
    )
}
