/*
 * Draws a labelled slider: a header row with a label and the current value, and a Material3 Slider
 * below it whose thumb is empty and whose track lambda paints everything on a Canvas. CustomSlider
 * turns the value into an active fraction and a tick fraction array and passes them as
 * SliderPositions to SliderTrack. SliderTrack then draws the inactive line, the ticks, the active
 * segment and the handle, in that order. A MutableInteractionSource shared with the Slider reports
 * drags, which switch the track to its taller dragged look. Taps and drags pass the same minLevel
 * check before the caller's onValueChange is invoked.
 */
package com.bramevel.marshallbt.ui.compose

import android.annotation.SuppressLint

import androidx.annotation.StringRes
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.devicesettings.RoomSize
import com.bramevel.marshallbt.theme.AppColors
import com.bramevel.marshallbt.theme.AppTheme

import kotlin.math.abs
import kotlin.math.min

/**
 * Works in canvas pixels, with dp sizes converted inside the draw block. Dragging changes the
 * stroke height, the margins and the handle size: with the defaults (sliderHeight 32dp,
 * trackHeight 24dp) the stroke is 24dp at rest and 32dp while dragged.
 */
@ExperimentalMaterial3Api
@Composable
private fun SliderTrack(
    sliderPositions: SliderPositions,
    sliderHeight: Dp,
    trackHeight: Dp,
    isDragged: Boolean,
    modifier: Modifier = Modifier,
    skipTicks: Boolean = false,
    enabled: Boolean = true,
    drawTicks: Boolean = true
) {
    val inactiveTrackColor = rememberUpdatedState(AppColors.inactive)
    // When disabled, the active fill uses the inactive colour, so it blends into the track.
    val activeTrackColor = rememberUpdatedState(if (enabled) AppColors.active else AppColors.inactive)
    val tickColor = AppColors.tick
    val tickHeight = 8.dp
    val handleColor = AppColors.highlight
    // While dragging the track fills the slider height and the handle grows.
    val handleHeight = (if (isDragged) 20 else 10).dp
    val handleWidth = if (isDragged) 4.dp else 1.dp
    val handleOffset = 5.dp
    // Used as the stroke width of both the inactive line and the active segment.
    val height = if (isDragged) sliderHeight else trackHeight
    // Pulls the ends of the active segment 4dp inward from the computed positions, and drops to
    // zero while dragging.
    var trackSideMarginSize = 4.dp
    if (isDragged) {
        trackSideMarginSize = 0.dp
    }

    Canvas(modifier = modifier.fillMaxWidth()) {
        // In RTL, start and end swap, so the fractions below are always measured from the start
        // side.
        val isRtl = layoutDirection == LayoutDirection.Rtl
        val sliderLeft = Offset(0f, center.y)
        val sliderRight = Offset(size.width, center.y)
        val sliderStart = if (isRtl) sliderRight else sliderLeft
        val sliderEnd = if (isRtl) sliderLeft else sliderRight
        val trackStrokeWidth = height.toPx()
        // Negated in RTL so the margin still points inward. At LTR width 300px, fraction 0.5 and a
        // 10px margin, the value end is 140px and the value start is 10px.
        val sideMargin = if (isRtl) -trackSideMarginSize else trackSideMarginSize

        drawLine(
            inactiveTrackColor.value,
            sliderStart,
            sliderEnd,
            trackStrokeWidth,
            StrokeCap.Round
        )

        // (end − start) is negative in RTL, so the same formula runs right to left: W + margin −
        // W·fraction.
        val sliderValueEnd = Offset(
            sliderStart.x - sideMargin.toPx() +
                (sliderEnd.x - sliderStart.x) * sliderPositions.activeRange.endInclusive,
            center.y
        )
        val sliderValueStart = Offset(
            sliderStart.x + sideMargin.toPx() +
                (sliderEnd.x - sliderStart.x) * sliderPositions.activeRange.start,
            center.y
        )
        // Positive in both directions, and used as the scale for the tick fractions.
        val trackWidth = abs(sliderStart.x - sliderEnd.x)

        // Ticks are drawn before the active segment, so ticks inside the filled part are painted
        // over.
        if (enabled && drawTicks) {
            drawTickMarks(this, trackWidth, sliderPositions, tickHeight, tickColor, skipTicks)
        }

        // Resolves to size.width in both directions, because the right edge is the start in RTL
        // and the end in LTR. It caps the active segment's width.
        val trackEnd = if (isRtl) sliderStart.x else sliderEnd.x
        drawActiveTrack(this, activeTrackColor, sliderValueStart, sliderValueEnd, trackStrokeWidth, isDragged, trackEnd)

        // Drawn last, so the handle sits on top of the active segment. It is not drawn when
        // disabled.
        if (enabled) {
            drawHandle(this, sliderValueEnd, handleWidth, handleHeight, handleOffset, handleColor)
        }
    }
}

/**
 * Draws a handleWidth by handleHeight rounded bar centred vertically on the value position. The
 * bar is shifted by handleOffset + handleWidth, and its x is clamped at 14dp from the start edge.
 * LTR example at value 0, not dragged: x is clamped to 14dp, the shift is 6dp, so the bar spans
 * 8dp to 9dp. When dragged the shift is 9dp, so it starts at 5dp.
 */
private fun drawHandle(
    drawScope: DrawScope,
    centerOffset: Offset,
    handleWidth: Dp,
    handleHeight: Dp,
    handleOffset: Dp,
    handleColor: Color
) =
    with(drawScope) {
        val isRtl = layoutDirection == LayoutDirection.Rtl
        val handleShift = handleOffset.toPx() + handleWidth.toPx()
        // The handle sits just behind the value position, on the start side.
        val shift = if (!isRtl) -handleShift else handleShift
        val leftOffset = (if (isRtl) centerOffset.x.coerceAtMost(size.width - 14.dp.toPx())
            else centerOffset.x.coerceAtLeast(14.dp.toPx())) + shift
        val topOffset = centerOffset.y - handleHeight.toPx() / 2
        drawRoundRect(
            color = handleColor,
            topLeft = Offset(leftOffset, topOffset),
            size = Size(handleWidth.toPx(), handleHeight.toPx()),
            cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
        )
    }

/**
 * As called, offset is the value start and centerOffset is the value end. The rect's width is
 * their distance clamped to [space, strokeLimit], and its left edge is the smaller x, at least
 * spacer. LTR at value 0, not dragged: the ends are 4dp and −4dp, so the width of 8dp is raised to
 * 9dp and the left edge becomes 4dp. A short stub therefore stays visible at the minimum.
 */
private fun drawActiveTrack(
    drawScope: DrawScope,
    activeTrackColor: State<Color>,
    offset: Offset,
    centerOffset: Offset,
    trackHeight: Float,
    isDragged: Boolean,
    handleExtent: Float
) =
    with(drawScope) {
        val space = (if (isDragged) 13 else 9).dp.toPx()
        // At rest the segment may reach no closer than 4dp to the trailing edge, matching the
        // inset of its leading edge.
        val strokeLimit = if (isDragged) handleExtent else (handleExtent - 4.dp.toPx())
        val spacer = (if (isDragged) 0 else 4).dp.toPx()
        val color = activeTrackColor.value
        // Centres the rect vertically on the value line.
        val topOffset = offset.y - trackHeight / 2

        drawRoundRect(
            color = color,
            topLeft = Offset(min(offset.x, centerOffset.x).coerceAtLeast(spacer), topOffset),
            size = Size(
                abs(offset.x - centerOffset.x).coerceIn(space, strokeLimit),
                trackHeight
            ),
            cornerRadius = CornerRadius(2.dp.toPx(), 2.dp.toPx())
        )
    }

/**
 * Each fraction becomes a 1dp vertical line, tickHeight tall, centred on the track. x is taken
 * from the left edge and shifted 7dp to the left in LTR or right in RTL. Default steps 9 give 11
 * fractions; indices 1 to 9 are drawn, at 0.1 to 0.9 of the width.
 */
private fun drawTickMarks(
    drawScope: DrawScope,
    trackWidth: Float,
    sliderPositions: SliderPositions,
    tickHeight: Dp,
    tickColor: Color,
    skipTicks: Boolean = false
) =
    with(drawScope) {
        val isRtl = layoutDirection == LayoutDirection.Rtl

        sliderPositions.tickFractions.forEachIndexed { index, positionOffset ->
            // First and last ticks are never drawn; with skipTicks only every second one is.
            if (index != 0 && index != sliderPositions.tickFractions.lastIndex &&
                (!skipTicks || index % 2 == 0)) {
                var tickOffset = 7.dp
                if (!isRtl) {
                    tickOffset = -tickOffset
                }
                val tickOffsetPx = tickOffset.toPx()
                val strokeWidth = 1.dp.toPx()
                val x = positionOffset * trackWidth + tickOffsetPx
                drawLine(
                    tickColor,
                    Offset(x, center.y - tickHeight.toPx() / 2),
                    Offset(x, center.y + tickHeight.toPx() / 2),
                    strokeWidth,
                    StrokeCap.Round
                )
            }
        }
    }

/**
 * The caller owns the value: this composable only displays the value it receives and reports
 * changes through onValueChange. When resetStatePossible is true, values above the range start but
 * less than minLevel beyond it are dropped, for both taps and drags. The range start itself is
 * always accepted.
 */
@SuppressLint("UnrememberedMutableState")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CustomSlider(
    @StringRes label: Int? = null,
    value: Float,
    enabled: Boolean,
    isSingleTapEnabled: Boolean = true,
    sliderHeight: Dp = 32.dp,
    steps: Int = 9,
    valueRange: ClosedFloatingPointRange<Float> = 0f..100f,
    minLevel: Float = 10f,
    resetStatePossible: Boolean = false,
    skipTicks: Boolean = false,
    drawTicks: Boolean = true,
    valueFormatter: ((Float) -> UiText?)? = { null },
    onValueChange: (Float) -> Unit
) {
    // Passed to the Slider so collectIsDraggedAsState can report when a drag is active.
    val interactionSource = remember { MutableInteractionSource() }
    val sliderBackground by rememberUpdatedState(if (enabled) AppColors.highlight else AppColors.highlightDisabled)
    val labelColor by rememberUpdatedState(AppColors.label)
    val valueColor by rememberUpdatedState(if (enabled) AppColors.active else AppColors.inactive)

    // With the default 32dp height, the resting track is 24dp, leaving a 4dp band of background
    // above and below.
    val trackHeight = sliderHeight - 8.dp
    val haptic = LocalHapticFeedback.current

    val isDragged = interactionSource.collectIsDraggedAsState()
    AppTheme {
        // A null ripple configuration removes the ripple on touches.
        CompositionLocalProvider(LocalRippleConfiguration provides null) {
            Column(
                modifier = Modifier.fillMaxWidth()
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // An empty label keeps its weighted slot, so the value text stays at the end
                    // of the row.
                    Text(
                        modifier = Modifier
                            .padding(end = 16.dp)
                            .weight(1f),
                        text = if (label != null) stringResource(label) else "",
                        color = labelColor,
                        textAlign = TextAlign.Start
                    )

                    // If there is no formatter or it returns null, the value is shown truncated to
                    // an integer, for example 33.7 as "33".
                    Text(
                        text = valueFormatter?.invoke(value)?.asComposableString() ?: value.toInt().toString(),
                        color = valueColor,
                        textAlign = TextAlign.End
                    )
                }

                BoxWithConstraints(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Tap x positions are mapped against this pixel width.
                    val sliderWidth = constraints.maxWidth.toFloat()
                    val layoutDirection = LocalLayoutDirection.current

                    Slider(
                        value = value,
                        modifier = Modifier
                            .background(sliderBackground, RoundedCornerShape(4.dp))
                            .height(sliderHeight)
                            .fillMaxWidth()
                            .pointerInput(enabled, isSingleTapEnabled, value, valueRange, sliderWidth, layoutDirection) {
                                // Maps the tap to a value proportionally, mirrored in RTL. With
                                // range 0..100 and width 300px, LTR x 75 gives 25, and RTL x 75
                                // becomes 225, which gives 75. The result is not rounded to the
                                // step grid.
                                detectTapGestures(
                                    onTap = {
                                        if (!enabled || !isSingleTapEnabled || sliderWidth <= 0f) {
                                            // Taps are ignored when disabled, when single tap is
                                            // off, or before the width is known, which also avoids
                                            // dividing by zero.
                                            return@detectTapGestures
                                        }

                                        val tapX = if (layoutDirection == LayoutDirection.Rtl) sliderWidth - it.x else it.x
                                        val offset = tapX.coerceIn(0f, sliderWidth)
                                        val newSliderValue = valueRange.start +
                                            offset / sliderWidth * (valueRange.endInclusive - valueRange.start)

                                        if (newSliderValue != valueRange.start && resetStatePossible &&
                                            newSliderValue - valueRange.start < minLevel) {
                                            // When a reset state exists, a tap below start +
                                            // minLevel is ignored unless it lands on start, as
                                            // with dragging.
                                            return@detectTapGestures
                                        }

                                        onValueChange.invoke(newSliderValue)
                                    }
                                )
                            },
                        onValueChange = {
                            // Below minLevel only the start of the range is accepted when a reset state exists.
                            if (!resetStatePossible || it == valueRange.start || it - valueRange.start >= minLevel) {
                                // Haptics fire only when the reported value differs from the
                                // current one, so repeated reports of the same value stay silent.
                                if (it != value) {
                                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                                }
                                onValueChange.invoke(it)
                            }
                        },
                        enabled = enabled,
                        interactionSource = interactionSource,
                        steps = steps,
                        valueRange = valueRange,
                        thumb = { },
                        track = {
                            val rangeSize = valueRange.endInclusive - valueRange.start
                            val fraction = if (rangeSize > 0f) {
                                ((value - valueRange.start) / rangeSize).coerceIn(0f, 1f)
                            } else {
                                // An empty or inverted range shows no fill instead of dividing by
                                // zero or producing a negative fraction.
                                0f
                            }
                            val tickFractions = if (steps == 0) {
                                // With no steps there are no ticks.
                                floatArrayOf()
                            } else {
                                // Holds steps + 2 evenly spaced fractions including both ends. For
                                // example, steps 3 gives 0, 0.25, 0.5, 0.75 and 1, and
                                // drawTickMarks skips the two ends.
                                FloatArray(steps + 2) { index -> index.toFloat() / (steps + 1) }
                            }
                            SliderTrack(
                                sliderPositions = SliderPositions(0f..fraction, tickFractions),
                                sliderHeight = sliderHeight,
                                trackHeight = trackHeight,
                                isDragged = isDragged.value,
                                modifier = Modifier.height(sliderHeight),
                                skipTicks = skipTicks,
                                enabled = enabled,
                                drawTicks = drawTicks
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * None of these sliders sets resetStatePossible, so their minLevel values do not filter any input.
 */
@Preview
@Composable
fun NoiseControlSliderPreview() {
    var value by remember { mutableStateOf(100f) }
    var value2 by remember { mutableStateOf(33f) }
    var value3 by remember { mutableStateOf(30f) }
    var value4 by remember { mutableStateOf(0f) }

    Column(modifier = Modifier.padding(16.dp)) {
        CustomSlider(
            label = R.string.noise_control_level_anc_label,
            value = value,
            enabled = true,
            onValueChange = {
                value = it
            }
        )

        VerticalSpacer(20.dp)

        // 66 steps over 0..100 puts the positions 100/67 apart, with every second inner tick
        // drawn.
        CustomSlider(
            label = R.string.noise_control_level_transparency_label,
            value = value2,
            enabled = true,
            steps = 66,
            minLevel = 33f,
            skipTicks = true,
            onValueChange = {
                value2 = it
            }
        )

        VerticalSpacer(20.dp)

        // When disabled, the slider shows inactive colours, ignores taps, and draws no ticks and
        // no handle.
        CustomSlider(
            label = R.string.noise_control_level_off_label,
            value = value3,
            enabled = false,
            onValueChange = {
                value3 = it
            }
        )

        VerticalSpacer(20.dp)

        // The formatter replaces the integer text with a formatted string resource.
        CustomSlider(
            label = R.string.brightness_value_int,
            value = value4,
            enabled = true,
            minLevel = 0f,
            valueFormatter = { UiText.ResourceString(R.string.brightness_value_int, arrayOf<Any>(it.toInt())) },
            onValueChange = {
                value4 = it
            }
        )
    }
}

/**
 * Room size is shown through RoomSize.size and converted back with RoomSize.fromSize on the
 * integer part of the reported value. Its text comes from the room's string resource.
 */
@Preview
@Composable
fun MivoroPreview() {
    var room by remember { mutableStateOf(RoomSize.LARGE) }
    var amount by remember { mutableStateOf(60f) }
    Column(
        modifier = Modifier
    ) {
        Column(
            modifier = Modifier
        ) {
            CustomSlider(
                label = R.string.sound_adjustment_room_size,
                value = room.size.toFloat(),
                enabled = true,
                steps = 3,
                minLevel = 25f,
                valueFormatter = { UiText.ResourceString(room.resId, arrayOf<Any>()) },
                onValueChange = {
                    room = RoomSize.fromSize(it.toInt())!!
                }
            )
        }

        VerticalSpacer(20.dp)

        Column(
            modifier = Modifier
        ) {
            // Nine steps over 0..100 give positions at multiples of 10.
            CustomSlider(
                label = R.string.sound_adjustment_amount,
                value = amount,
                enabled = true,
                steps = 9,
                minLevel = 10f,
                onValueChange = {
                    amount = it
                }
            )
        }
    }
}
