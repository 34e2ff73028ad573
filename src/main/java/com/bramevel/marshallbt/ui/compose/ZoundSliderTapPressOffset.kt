/*
 * Press handler used by tap detection: it converts the press x into the slider's direction, stores
 * its distance from the current raw thumb offset, and waits for release.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.gestures.GestureCancellationException
import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

internal class ZoundSliderTapPressOffset(
    private val isRtl: Boolean,
    private val maxPx: Int,
    private val pressOffset: MutableState<Float>,
    private val rawOffset: State<Float>,
) : suspend (PressGestureScope, Offset) -> Unit {
    override suspend operator fun invoke(scope: PressGestureScope, offset: Offset) {
        val pos = if (isRtl) maxPx - offset.x else offset.x
        // The stored value is negative when the press lands before the thumb and positive when it
        // lands after it.
        pressOffset.value = pos - rawOffset.value
        try {
            scope.awaitRelease()
        } catch (e: GestureCancellationException) {
            // A cancelled press resets the offset to 0, while a completed release keeps it.
            pressOffset.value = 0f
        }
    }
}
