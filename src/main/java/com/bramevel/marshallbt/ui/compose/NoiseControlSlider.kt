/*
 * Draws a labelled noise-control level slider and reports whole-number levels at or above a
 * minimum to the caller. NoiseControlSlider keeps a locally dragged value next to the caller's
 * value and decides which one to show, clamping the shown value up to the minimum. Drags are
 * snapped to whole numbers, with a haptic tick and a callback only when the whole level changes.
 * The thumb is given zero width, and ZoundTrack paints the whole bar on a Canvas from the
 * Material3 SliderPositions: the inactive track, the tick marks, the active track and a small
 * handle. The track grows while the slider is dragged and mirrors in right-to-left layouts.
 */
package com.bramevel.marshallbt.ui.compose

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.SliderLabel
import com.bramevel.marshallbt.theme.AppRippleTheme
import com.bramevel.marshallbt.theme.AppTheme
import com.bramevel.marshallbt.theme.labelActive
import com.bramevel.marshallbt.theme.labelInactive
import com.bramevel.marshallbt.theme.sliderBackgroundActive
import com.bramevel.marshallbt.theme.sliderBackgroundInactive
import com.bramevel.marshallbt.theme.tick
import com.bramevel.marshallbt.theme.trackActive
import com.bramevel.marshallbt.theme.trackInactive
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

@SuppressLint("UnrememberedMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NoiseControlSlider(
    @StringRes label: Int,
    value: Float,
    enabled: Boolean,
    sliderHeight: Dp = 32.dp,
    steps: Int = 9,
    valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
    minNoiseControlLevel: Float = 10f,
    valueFormatter: (Float) -> SliderLabel = { SliderLabel.Text("${it.toInt()}%") },
    onValueChange: (Float) -> Unit,
) {
    // Shared by the slider and the thumb, and read for drag state so the track can grow while it
    // is held.
    val interactionSource = remember { MutableInteractionSource() }
    val labelColor by rememberUpdatedState(if (enabled) labelActive else labelInactive)
    val valueColor by rememberUpdatedState(if (enabled) trackActive else trackInactive)
    val sliderBackground by rememberUpdatedState(if (enabled) sliderBackgroundActive else sliderBackgroundInactive)
    // The default 32.dp slider gives a 24.dp track and thumb height, and the extra 8.dp is only
    // filled while dragging.
    val trackHeight = sliderHeight - 8.dp
    val haptic = LocalHapticFeedback.current
    // Passed to ZoundTrack on each recomposition to switch between the idle and the dragged track
    // and handle sizes.
    val isDragged = interactionSource.collectIsDraggedAsState()

    AppTheme {
        CompositionLocalProvider(LocalRippleTheme provides AppRippleTheme) {
            // Remembered without keys, so it keeps the value from the first composition, and after
            // that only drags change it.
            var sliderValueRaw by remember { mutableStateOf(value) }
            // Records which label the local value belongs to, so a change of label can hand
            // control back to the caller's value.
            var labelRaw by remember { mutableStateOf(label) }
            // The locally dragged value is shown until another label is set
            val sliderValue = derivedStateOf {
                // While the label stays the same, a new value from the caller is not shown. After
                // a label change, labelRaw still holds the old label until the next drag, so the
                // caller's value is shown.
                if (labelRaw == label) sliderValueRaw else value
            }

            // Label and value row
            Row {
                LabelText(
                    text = stringResource(label),
                    modifier = Modifier.weight(1f),
                    color = labelColor,
                )
                // The text is clamped like the track, so a level of 5 with the default minimum of
                // 10 reads "10%".
                LabelText(
                    text = sliderLabelText(
                        valueFormatter(
                            sliderValue.value.coerceAtLeast(minNoiseControlLevel),
                        ),
                    ),
                    textAlign = TextAlign.Right,
                    color = valueColor,
                )
            }

            // Space between labels and slider
            VerticalSpacer(6.dp)

            // Slider with background
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = sliderBackground, shape = MaterialTheme.shapes.extraSmall),
            ) {
                // The target is clamped to the minimum, so the bar animates back up to 10 when it
                // is dragged to 0 with the default settings.
                val animatedValue = animateFloatAsState(
                    targetValue = sliderValue.value.coerceAtLeast(minNoiseControlLevel),
                ).value
                // The thumb has zero width and the track's full height, so the only visible handle
                // is the one ZoundTrack draws.
                AppSlider(
                    modifier = Modifier.requiredSizeIn(maxHeight = sliderHeight),
                    enabled = enabled,
                    value = animatedValue,
                    onValueChange = { value ->
                        if (value != sliderValueRaw) {
                            // Snap to whole levels; only levels at or above the minimum are reported
                            val roundedValue = if (abs(value.toFloat() - value.roundToInt()) > 0.01f) {
                                // When the value is more than 0.01 away from the nearest integer,
                                // it is truncated: 33.7 becomes 33 and 33.4 becomes 33.
                                value.toInt().toFloat()
                            } else {
                                // Near-integers are rounded, so a step value of 32.996 becomes 33
                                // and not 32.
                                value.roundToInt().toFloat()
                            }
                            // Below the minimum the drag is still stored, but it is never passed
                            // to the caller.
                            if (roundedValue >= minNoiseControlLevel) {
                                // The comparison uses the unclamped shown value. Moving from a
                                // stored 5 up to 10 fires the callback, and repeated events within
                                // one whole level fire nothing.
                                if (roundedValue.toInt() != sliderValue.value.toInt()) {
                                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                    onValueChange(roundedValue)
                                }
                            }
                            // Stored even below the minimum, and the display clamps it back up.
                            // Setting labelRaw makes the local value win again after a label
                            // change.
                            sliderValueRaw = roundedValue
                            labelRaw = label
                        }
                    },
                    valueRange = valueRange,
                    steps = steps,
                    interactionSource = interactionSource,
                    thumb = {
                        SliderDefaults.Thumb(
                            interactionSource = interactionSource,
                            thumbSize = DpSize(0.dp, trackHeight),
                        )
                    },
                    track = {
                        ZoundTrack(
                            sliderPositions = it,
                            sliderHeight = sliderHeight,
                            trackHeight = trackHeight,
                            isDragged = isDragged.value,
                            enabled = enabled,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Paints the whole slider bar inside the slider's track slot, using SliderPositions fractions from
 * 0 to 1 that it scales to the canvas width.
 */
@ExperimentalMaterial3Api
@Composable
private fun ZoundTrack(
    sliderPositions: SliderPositions,
    sliderHeight: Dp,
    trackHeight: Dp,
    isDragged: Boolean,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    val inactiveTrackColor = rememberUpdatedState(trackInactive)
    val activeTrackColor = rememberUpdatedState(if (enabled) trackActive else trackInactive)
    val tickColor = tick
    val tickHeight = 8.dp
    val handleColor = sliderBackgroundActive

    // Handle dimensions
    val handleHeight = if (isDragged) 20.dp else 10.dp
    // The handle grows from 1x10.dp to 4x20.dp while dragging.
    val handleWidth = if (isDragged) 4.dp else 1.dp
    // The gap between the active track's end and the handle. drawTicks applies the same gap so the
    // ticks line up with the handle.
    val handleOffset = 5.dp

    // While dragging, the track stroke fills the full slider height.
    val height = if (isDragged) sliderHeight else trackHeight
    val defaultTrackMarginSize = 4.dp
    // The active track is inset by 4.dp at both ends when idle and runs edge to edge while
    // dragging.
    val trackSideMarginSize = if (isDragged) 0.dp else defaultTrackMarginSize

    Canvas(modifier.fillMaxSize()) {
        // In right-to-left layouts, start and end swap, so every x computation below runs from the
        // right edge toward 0.
        val isRtl = layoutDirection == LayoutDirection.Rtl
        val sliderLeft = Offset(0f, center.y)
        val sliderRight = Offset(size.width, center.y)
        val sliderStart = if (isRtl) sliderRight else sliderLeft
        val sliderEnd = if (isRtl) sliderLeft else sliderRight
        val trackStrokeWidth = height.toPx()
        // The margin's sign follows the direction, so it always pulls both active ends inward.
        val trackSideMargin = if (isRtl) -trackSideMarginSize else trackSideMarginSize

        // The full-width inactive background. The ticks and the active track are painted over it
        // in that order, so the active part lies on top of the ticks it covers.
        drawLine(
            color = inactiveTrackColor.value,
            start = sliderStart,
            end = sliderEnd,
            strokeWidth = trackStrokeWidth,
            cap = StrokeCap.Butt,
        )

        // In left-to-right layout, with a 300px width, a 4px margin and an end fraction of 0.5,
        // this is 0 - 4 + 300 * 0.5 = 146.
        val sliderValueEnd = Offset(
            sliderStart.x - trackSideMargin.toPx() +
                (sliderEnd.x - sliderStart.x) * sliderPositions.activeRange.endInclusive,
            center.y,
        )
        // With the same numbers and a start fraction of 0, this is 4. In right-to-left layout, it
        // is 300 - 4 = 296.
        val sliderValueStart = Offset(
            sliderStart.x + trackSideMargin.toPx() +
                (sliderEnd.x - sliderStart.x) * sliderPositions.activeRange.start,
            center.y,
        )
        // Used by drawTicks, where it is the same in both directions.
        val sliderLength = abs(sliderStart.x - sliderEnd.x)

        // A disabled slider shows no ticks and no handle, only the tracks.
        if (enabled) {
            drawTicks(
                drawScope = this,
                sliderLength = sliderLength,
                startMargin = defaultTrackMarginSize,
                handleOffset = handleOffset,
                sliderPositions = sliderPositions,
                tickHeight = tickHeight,
                tickColor = tickColor,
            )
        }

        drawActiveTrack(
            drawScope = this,
            activeTrackColor = activeTrackColor,
            sliderValueStart = sliderValueStart,
            sliderValueEnd = sliderValueEnd,
            trackStrokeWidth = trackStrokeWidth,
        )

        if (enabled) {
            drawHandle(
                drawScope = this,
                sliderValueEnd = sliderValueEnd,
                handleWidth = handleWidth,
                handleHeight = handleHeight,
                handleOffset = handleOffset,
                handleColor = handleColor,
            )
        }
    }
}

/**
 * Draws the handle as a small rounded bar, vertically centred on the track. In left-to-right
 * layout, its right edge sits handleOffset before the active end. In right-to-left layout, the
 * offset is positive.
 */
private fun drawHandle(
    drawScope: DrawScope,
    sliderValueEnd: Offset,
    handleWidth: Dp,
    handleHeight: Dp,
    handleOffset: Dp,
    handleColor: Color,
) {
    val isRtl = drawScope.layoutDirection == LayoutDirection.Rtl

    with(drawScope) {
        val angleOffset = if (isRtl) {
            handleOffset.toPx() + handleWidth.toPx()
        } else {
            -(handleOffset.toPx() + handleWidth.toPx())
        }

        // Calculate the position for the handle
        val handleX = sliderValueEnd.x + angleOffset
        // Centres the handle vertically on the track's centre line.
        val handleY = sliderValueEnd.y - handleHeight.toPx() / 2f

        drawRoundRect(
            color = handleColor,
            topLeft = Offset(
                x = handleX,
                y = handleY,
            ),
            size = Size(
                width = handleWidth.toPx(),
                height = handleHeight.toPx(),
            ),
            cornerRadius = CornerRadius(
                x = 2.dp.toPx(),
                y = 2.dp.toPx(),
            ),
        )
    }
}

// Active track between starting point and handle
private fun drawActiveTrack(
    drawScope: DrawScope,
    activeTrackColor: State<Color>,
    sliderValueStart: Offset,
    sliderValueEnd: Offset,
    trackStrokeWidth: Float,
) {
    // Read once at draw time, so the colour from the latest composition is used.
    val color = activeTrackColor.value

    with(drawScope) {
        // min and abs make the rectangle valid in both directions, where start may lie right of
        // end. The height equals the track stroke, centred on the line.
        drawRoundRect(
            color = color,
            topLeft = Offset(
                x = min(sliderValueStart.x, sliderValueEnd.x),
                y = sliderValueStart.y - trackStrokeWidth / 2f,
            ),
            size = Size(
                width = abs(sliderValueStart.x - sliderValueEnd.x),
                height = trackStrokeWidth,
            ),
            cornerRadius = CornerRadius(
                x = 2.dp.toPx(),
                y = 2.dp.toPx(),
            ),
        )
    }
}

// Tick marks
private fun drawTicks(
    drawScope: DrawScope,
    sliderLength: Float,
    startMargin: Dp,
    handleOffset: Dp,
    sliderPositions: SliderPositions,
    tickHeight: Dp,
    tickColor: Color,
) {
    val isRtl = drawScope.layoutDirection == LayoutDirection.Rtl

    with(drawScope) {
        // Material3 gives steps + 2 fractions including 0 and 1. The default 9 steps give 0, 0.1,
        // up to 1, which draws 9 ticks.
        sliderPositions.tickFractions.forEachIndexed { index, fraction ->
            // The first and last fractions get no tick
            if (index != 0 && index != sliderPositions.tickFractions.lastIndex) {
                // The tick is shifted by handleOffset plus the 4.dp margin, 9.dp in all. At 300px
                // and density 1, the first tick lands at 30 - 9 = 21, the same x as the handle's
                // right edge when the value sits on that step.
                val offset = fraction * sliderLength + when {
                    isRtl -> (handleOffset + startMargin).toPx()
                    else -> (-(handleOffset + startMargin)).toPx()
                }

                // An 8.dp tall, 1.dp wide vertical line centred on the track.
                drawLine(
                    color = tickColor,
                    start = Offset(
                        x = offset,
                        y = center.y - tickHeight.toPx() / 2,
                    ),
                    end = Offset(
                        x = offset,
                        y = center.y + tickHeight.toPx() / 2,
                    ),
                    strokeWidth = 1.dp.toPx(),
                    cap = StrokeCap.Butt,
                )
            }
        }
    }
}

/**
 * Shows three variants: the defaults, a finer 66-step slider with a minimum of 33, and a disabled
 * slider.
 */
@Preview
@Composable
private fun NoiseControlSliderPreview() {
    // Each slider writes its callback value back into its own state, so the previews can be
    // dragged in interactive mode.
    var value by remember { mutableStateOf(30f) }
    var value2 by remember { mutableStateOf(33f) }
    var value3 by remember { mutableStateOf(30f) }

    Column {
        Column {
            NoiseControlSlider(
                label = R.string.noise_control_level_anc_label,
                value = value,
                enabled = true,
                onValueChange = { value = it },
            )
        }
        VerticalSpacer(20.dp)

        Column {
            // With 66 steps over 0 to 100, the step spacing is 100/67, about 1.49, so the snapping
            // in NoiseControlSlider truncates most positions to a whole level.
            NoiseControlSlider(
                label = R.string.noise_control_screen_transparency_label_uc,
                value = value2,
                enabled = true,
                steps = 66,
                minNoiseControlLevel = 33f,
                onValueChange = { value2 = it },
            )
        }
        VerticalSpacer(20.dp)

        Column {
            // Disabled: the grey colours are used and no ticks or handle are drawn.
            NoiseControlSlider(
                label = R.string.noise_control_level_off_label,
                value = value3,
                enabled = false,
                onValueChange = { value3 = it },
            )
        }
    }
}
