/*
 * Holds a slider's active range and tick fractions in Compose state, so any reader is notified
 * when either changes. Equality compares the current values.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.mutableStateOf

class SliderPositions(
    initialActiveRange: ClosedFloatingPointRange<Float> = 0f..1f,
    initialTickFractions: FloatArray = floatArrayOf(),
) {

    internal var activeRange: ClosedFloatingPointRange<Float>
        get() = activeRangeState.value
        set(value) {
            activeRangeState.value = value
        }

    var tickFractions: FloatArray
        get() = tickFractionsState.value
        set(value) {
            tickFractionsState.value = value
        }

    private val activeRangeState = mutableStateOf(initialActiveRange)

    private val tickFractionsState = mutableStateOf(initialTickFractions)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SliderPositions) return false
        if (activeRange != other.activeRange) return false
        // FloatArray equality compares references, so contentEquals is used to make sliders with
        // the same ticks equal. hashCode uses contentHashCode to stay consistent with this.
        if (!tickFractions.contentEquals(other.tickFractions)) return false
        return true
    }

    override fun hashCode(): Int =
        31 * activeRange.hashCode() +
                tickFractions.contentHashCode()
}
