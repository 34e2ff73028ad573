/*
 * Tap callback that starts the tap drag sequence in a new coroutine on the given scope, so the tap
 * handler returns without waiting for the drag to finish.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ZoundSliderTapLaunch(
    private val scope: CoroutineScope,
    private val draggableState: DraggableState,
    private val gestureEndAction: State<() -> Unit>,
) : (Offset) -> Unit {
    override operator fun invoke(it: Offset) {
        scope.launch(block = ZoundSliderTapDragBlock(draggableState, gestureEndAction))
    }
}
