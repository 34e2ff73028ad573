/*
 * Shows a volume slider for a VolumeState, or a loader while that state is loading. Slider
 * positions sit two above volume levels, and the helpers convert between them. Each drag updates
 * the local position at once and is emitted into a shared flow. A collector samples that flow
 * every 100 ms and passes the level to the state's change callback.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.theme.ZoundApplicationTheme
import com.bramevel.marshallbt.ui.fragment.device.homescreen.VolumeState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.launch

/**
 * Slider value equals volume level plus this offset, so level 0 sits at 2.0 and a limit of 99 at
 * 101.0.
 */
private const val valueOffset = 2

const val sampleIntervalMillis = 100L

@Composable
fun VolumeComponent(
    state: VolumeState,
    customLabelStyle: Boolean = false,
    enabled: Boolean = true,
    isSingleTapEnabled: Boolean = true,
    skipTicks: Boolean = false,
    ticksVisible: Boolean = true,
) {
    // While loading, only the loader is drawn and the slider is skipped entirely.
    if (state.isLoading) {
        BasicFeatureLoader(modifier = Modifier.padding(16.dp))
        return
    }
    VolumeSlider(
        volume = state.volume,
        volumeLimit = state.maxVolume,
        customLabelStyle = customLabelStyle,
        enabled = enabled,
        isSingleTapEnabled = isSingleTapEnabled,
        skipTicks = skipTicks,
        ticksVisible = ticksVisible,
        onChanged = { state.onVolumeChanged(it) },
    )
}

/**
 * toInt truncates, so a slider value of 52.7 maps to level 50.
 */
private fun Float.toVolumeLevel(): Int = (this - valueOffset).toInt()

private fun Int.toSliderValue(): Float = (this + valueOffset).toFloat()

/**
 * Receives the sampled slider values and turns each into a volume level before calling onChanged.
 */
private class VolumeCollector(
    private val onChanged: (Int) -> Unit,
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        onChanged(value.toVolumeLevel())
    }
}

@Composable
private fun VolumeSlider(
    volume: Int,
    volumeLimit: Int,
    customLabelStyle: Boolean,
    enabled: Boolean,
    isSingleTapEnabled: Boolean,
    skipTicks: Boolean,
    ticksVisible: Boolean,
    onChanged: (Int) -> Unit,
) {
    // Keyed on volume, so a new volume from the state resets the position, while local drags
    // survive recompositions in between.
    var currentValue by remember(volume) { mutableFloatStateOf(volume.toSliderValue()) }
    val coroutineScope = rememberCoroutineScope()
    // Each slider change launches an emit here on the composition scope, so the non-suspending
    // slider callback can feed the flow.
    val sampledValue = remember { MutableSharedFlow<Float>() }

    // Forward slider changes at most once per sampling interval
    LaunchedEffect(Unit) {
        // sample forwards only the latest value seen in each 100 ms window, and nothing for a
        // window without changes.
        sampledValue
            .sample(sampleIntervalMillis)
            .collect(VolumeCollector(onChanged))
    }

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With the custom style the heading is drawn here and the slider gets a null label, so the
        // label appears once.
        if (customLabelStyle) {
            h3Text(text = stringResource(id = R.string.zip_tune_volume_slider_label))
            VerticalSpacer(6.dp)
        }
        // Steps come from half the limit minus one, so for a limit of 99 there are 49 - 1 = 48
        // steps, and a limit of 0 gives -1, which is raised to 0.
        CustomSlider(
            label = if (customLabelStyle) {
                null
            } else {
                R.string.zip_tune_volume_slider_label
            },
            value = currentValue,
            enabled = enabled,
            isSingleTapEnabled = isSingleTapEnabled,
            valueRange = 0.toSliderValue()..volumeLimit.toSliderValue(),
            steps = ((volumeLimit / 2f).toInt() - 1).coerceAtLeast(0),
            skipTicks = skipTicks,
            drawTicks = ticksVisible,
            // The label shows the volume level, not the slider position above it.
            valueFormatter = { UiText.DynamicString(it.toVolumeLevel().toString()) },
            onValueChange = { newValue ->
                currentValue = newValue
                coroutineScope.launch { sampledValue.emit(currentValue) }
            },
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewVolumeComponent() {
    ZoundApplicationTheme {
        // Previews a volume of 50 on a 0 to 99 scale with a callback that does nothing.
        VolumeComponent(
            state = VolumeState(
                volume = 50,
                maxVolume = 99,
                onVolumeChanged = {},
            ),
        )
    }
}
