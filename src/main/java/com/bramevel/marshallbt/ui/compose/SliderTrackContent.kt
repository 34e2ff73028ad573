/*
 * Adapts the app's SliderTrack composable to a slider's track slot, passing through the current
 * slider positions together with fixed sizing and tick options.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp

/** Slider track drawn by the app's own track composable. */
internal class SliderTrackContent(
    private val isDragged: State<Boolean>,
    private val sliderHeight: Dp,
    private val trackHeight: Dp,
    private val skipTicks: Boolean,
    private val enabled: Boolean,
    private val drawTicks: Boolean
) {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    operator fun invoke(
        it: SliderPositions
    ) {
        // Reading isDragged.value during composition subscribes to it, so a change in drag state
        // recomposes the track with the new active flag.
        SliderTrack(
            sliderPositions = it,
            sliderHeight = sliderHeight,
            trackHeight = trackHeight,
            isActive = isDragged.value,
            skipTicks = skipTicks,
            enabled = enabled,
            drawTicks = drawTicks
        )
    }
}
