/*
 * Press handler that records where a press lands relative to the current raw thumb offset, keeps
 * that value while the pointer stays down and clears it only if the gesture is cancelled.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

internal class ZoundSliderNotTapOnlyPressOffset(
    private val isRtl: Boolean,
    private val maxPx: Int,
    private val pressOffset: MutableState<Float>,
    private val rawOffset: State<Float>,
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        // Mirrors x into the left-to-right axis; with maxPx 100, a press at x 30 in RTL gives 70.
        val pos = if (isRtl) maxPx - offset.x else offset.x
        // With rawOffset 50 this stores 20; a normal release leaves the value in place.
        pressOffset.value = pos - rawOffset.value
        try {
            scope.awaitRelease()
        } catch (e: GestureCancellationException) {
            pressOffset.value = 0f
        }
    }
}
