/*
 * Accessibility value setter for the slider: clamps a requested value to the range, snaps it to a
 * step point when steps are set, and reports a change only when the result differs from the
 * current coerced value.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.ui.util.lerp
import kotlin.math.abs

internal class ZoundSliderSemanticsValueChange(
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val steps: Int,
    private val coerced: Float,
    private val onValueChange: (Float) -> Unit,
    private val onValueChangeFinished: (() -> Unit)?,
) : Function1<Float, Boolean> {
    override fun invoke(newSliderValue: Float): Boolean {
        var target = newSliderValue.coerceIn(valueRange.start, valueRange.endInclusive)
        if (steps > 0) {
            // Snap to the nearest of the steps + 2 evenly spaced points of the range
            var bestDistance = target
            var best = target
            repeat(steps + 2) { index ->
                val iterFraction = index.toFloat() / (steps + 1)
                val pieceValue = lerp(valueRange.start, valueRange.endInclusive, iterFraction)
                val distance = abs(pieceValue - target)
                // Example: range 0..10 with steps 1 gives points 0, 5 and 10, and a target of 6
                // ends at 5; because of <=, a tie such as 7.5 picks the later point, 10.
                if (distance <= bestDistance) {
                    bestDistance = distance
                    best = pieceValue
                }
            }
            target = best
        }
        // Returning false tells the caller nothing changed; on a change both callbacks fire, with
        // the finished callback right after the new value.
        if (target != coerced) {
            onValueChange(target)
            onValueChangeFinished?.invoke()
            return true
        }
        return false
    }
}
