/*
 * Renders a slider block with an optional header row showing the label text and the formatted
 * current value, followed by a spacer. Below that, a full-width box with a rounded background
 * holds a SugarSlider, its thumb and its track. The shown value is read from local state that
 * starts at the value parameter. When resets are allowed and the label has changed, it falls back
 * to the parameter instead. Each user move writes the local state, records the current label,
 * fires a haptic tick when the clamped value changes and then forwards the raw value to
 * onValueChange.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.model.EqCustomSetting

/**
 * Content of the custom slider: an optional label and value row above the slider itself.
 */
internal class SliderContentLambda(
    private val label: Int?,
    private val resetStatePossible: Boolean,
    private val value: Float,
    private val valueFormatter: (Float) -> EqCustomSetting,
    private val minLevel: Float,
    private val labelColor: State<Color>,
    private val valueColor: State<Color>,
    private val sliderBackground: State<Color>,
    private val sliderHeight: Float,
    private val enabled: Boolean,
    private val isSingleTapEnabled: Boolean,
    private val interactionSource: MutableInteractionSource,
    private val steps: Int,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val haptic: HapticFeedback,
    private val onValueChange: (Float) -> Unit,
    private val trackHeight: Float,
    private val isDragged: State<Boolean>,
    private val skipTicks: Boolean,
    private val drawTicks: Boolean
) {

    @Composable
    operator fun invoke() {
        // Remembered without keys, so it keeps the first value across recompositions. Later
        // changes to value reach the UI only through the reset fallback in sliderValue.
        val localValueState = remember { mutableStateOf(value) }
        var localValue by localValueState
        // Holds the label that was current at first composition or at the last user change. A
        // mismatch with label therefore means the label changed since then.
        val sliderLabelState = remember { mutableStateOf(label) }
        var sliderLabel by sliderLabelState

        // Falls back to the given value when the label changed and a reset is possible
        val sliderValue = remember(sliderLabelState, label, resetStatePossible, localValueState, value) {
            // Example: resetStatePossible is true and label changes from A to B while sliderLabel
            // is still A. The new value parameter is shown until the user moves the slider, which
            // sets sliderLabel to B and switches back to localValue.
            derivedStateOf {
                if (resetStatePossible && sliderLabel != label) value else localValue
            }
        }

        label?.let { labelRes ->
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CustomText(
                    text = stringResource(labelRes),
                    color = labelColor.value,
                    modifier = Modifier.weight(1f)
                )
                // Clamped to minLevel before formatting, so with minLevel 0 a value of -3 is
                // displayed as the formatter's result for 0.
                CustomText(
                    text = valueFormatter(sliderValue.value.coerceAtLeast(minLevel)).asComposableString(),
                    textAlign = TextAlign.End,
                    color = valueColor.value
                )
            }
            VerticalSpacer(6.dp)
        }

        val sliderModifier = Modifier
            .fillMaxWidth()
            .background(
                color = sliderBackground.value,
                shape = MaterialTheme.shapes.large
            )

        Box(modifier = sliderModifier, contentAlignment = Alignment.Center) {
            // The slider is driven by this animated value, so jumps such as the reset fallback
            // glide instead of snapping. It uses the same minLevel clamp as the header text.
            val animatedValue by animateFloatAsState(
                targetValue = sliderValue.value.coerceAtLeast(minLevel)
            )

            SugarSlider(
                modifier = Modifier.sizeIn(maxHeight = sliderHeight.dp),
                enabled = enabled,
                enableSingleTap = isSingleTapEnabled,
                interactionSource = interactionSource,
                onValueChange = { newValue ->
                    // Update immediately when user interacts with slider
                    if (newValue.coerceAtLeast(minLevel) != sliderValue.value.coerceAtLeast(minLevel)) {
                        // Compares clamped values, so moves that stay below minLevel give no
                        // haptic tick. For example, with minLevel 0, going from -2 to -1 compares
                        // 0 with 0.
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    }
                    localValue = newValue
                    sliderLabel = label
                    onValueChange(newValue)
                },
                steps = steps,
                value = animatedValue,
                valueRange = valueRange,
                thumb = {
                    SliderThumb(
                        interactionSource = interactionSource,
                        trackHeight = trackHeight.dp
                    )
                },
                track = { sliderState ->
                    SliderTrack(
                        sliderState = sliderState,
                        isDragged = isDragged.value,
                        sliderHeight = sliderHeight.dp,
                        trackHeight = trackHeight.dp,
                        skipTicks = skipTicks,
                        enabled = enabled,
                        drawTicks = drawTicks
                    )
                }
            )
        }
    }
}
