/*
 * Builds a pointer-input block for taps on a slider track. On press, it records how far the touch
 * lies from the current raw thumb offset, mirroring x in right-to-left layouts. On an enabled tap,
 * it runs a drag through the draggable state and then calls whatever gesture-end action is current
 * at that moment.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun sliderTapGestureHandler(
    isRtl: Boolean,
    maxPx: Int,
    pressOffset: MutableState<Float>,
    rawOffset: State<Float>,
    enabled: Boolean,
    scope: CoroutineScope,
    draggableState: DraggableState,
    gestureEndAction: State<() -> Unit>,
): suspend PointerInputScope.() -> Unit {
    return {
        detectTapGestures(
            onPress = { pos ->
                val to = if (isRtl) maxPx - pos.x else pos.x
                pressOffset.value = to - rawOffset.value
            },
            onTap = { _ ->
                if (enabled) {
                    scope.launch {
                        // zero-length drag so the drag handling runs for the tap
                        draggableState.drag(MutatePriority.UserInput) { dragBy(0f) }
                        gestureEndAction.value.invoke()
                    }
                }
            }
        )
    }
}
