/*
 * Coroutine body for a tap: it runs a zero-delta drag on the slider's draggable state at
 * user-input priority, then signals that the gesture ended.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class ZoundSliderTapDragBlock(
    private val draggableState: DraggableState,
    private val gestureEndAction: State<() -> Unit>,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        draggableState.drag(MutatePriority.UserInput, ZoundSliderDragReset())
        // The state is read when the drag completes, so whatever end action is current at that
        // moment runs.
        gestureEndAction.value.invoke()
    }
}
