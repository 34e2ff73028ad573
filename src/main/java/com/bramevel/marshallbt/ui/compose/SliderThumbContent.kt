/*
 * Wraps the Material 3 default thumb in a callable composable so a slider can take it as its thumb
 * slot.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

/** Slider thumb with zero width and the height of the track. */
internal class SliderThumbContent(
    private val interactionSource: MutableInteractionSource,
    private val trackHeight: Dp
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(
        it: SliderPositions
    ) {
        // Passing the slider's interaction source lets the thumb reflect the same press and drag
        // interactions as the slider. Its size is fixed and does not depend on the slider
        // positions.
        SliderDefaults.Thumb(
            interactionSource = interactionSource,
            thumbSize = DpSize(0.dp, trackHeight)
        )
    }
}
