/*
 * Turns raw slider movements into whole-number levels, raised to minLevel when below it. The
 * callback and a long-press haptic fire only when the level differs from the current one. Every
 * accepted move also stores the level and label for SliderValueProvider to read.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlin.math.abs
import kotlin.math.roundToInt

internal class SliderValueChangeHandler(
    private val sliderValue: State<Float>,
    private val minLevel: Float,
    private val haptic: HapticFeedback,
    private val onValueChange: (Float) -> Unit,
    private val label: Int?,
    private val sliderValueRaw: MutableState<Float>,
    private val labelRaw: MutableState<Int?>
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        // Input equal to the current value is ignored, and no state is written.
        if (it != sliderValue.value) {
            // Values within 0.01 of a whole number snap to it, others are truncated.
            val newVal =
                if (it < minLevel) {
                    minLevel.toInt()
                } else {
                    if (abs(
                            it - it.roundToInt()
                        ) > 0.01f
                    ) {
                        it.toInt()
                    } else {
                        it.roundToInt()
                    }
                }
            // Example: with current 3.0, input 3.7 truncates to 3, so nothing fires; input 3.995
            // rounds to 4 and fires.
            if (newVal != sliderValue.value.toInt()) {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                onValueChange.invoke(newVal.toFloat())
            }
            sliderValueRaw.value = newVal.toFloat()
            // The stored label marks which slider owns the raw value.
            labelRaw.value = label
        }
    }
}
