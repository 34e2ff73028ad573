/*
 * Pointer-input body that wires tap detection for the slider: each press first records its offset
 * from the thumb into pressOffset, and a completed tap then launches the zero-delta drag followed
 * by the end action.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

internal class ZoundSliderTapModifierBlock(
    private val isRtl: Boolean,
    private val maxPx: Int,
    private val pressOffset: MutableState<Float>,
    private val rawOffset: State<Float>,
    private val scope: CoroutineScope,
    private val draggableState: DraggableState,
    private val gestureEndAction: State<() -> Unit>,
) : suspend (PointerInputScope) -> Unit {
    override suspend operator fun invoke(pointerInputScope: PointerInputScope) {
        // onPress runs on every press and onTap only after a release that was not cancelled, so
        // the press offset is recorded before any tap drag starts.
        pointerInputScope.detectTapGestures(
            onPress = ZoundSliderTapPressOffset(isRtl, maxPx, pressOffset, rawOffset),
            onTap = ZoundSliderTapLaunch(scope, draggableState, gestureEndAction),
        )
    }
}
