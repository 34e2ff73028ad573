/*
 * Forwards slider drag distances to onDelta as a Compose DraggableState. Drag sessions run through
 * a MutatorMutex, while raw deltas go straight to the callback. isDragging is held in Compose
 * state, so readers recompose when a session starts or ends.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.foundation.gestures.DragScope
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.coroutineScope

internal class SliderDraggableState(
    val onDelta: (Float) -> Unit,
) : DraggableState {
    private val draggingState = mutableStateOf(false)

    var isDragging: Boolean
        get() = draggingState.value
        private set(value) {
            draggingState.value = value
        }

    private val draggableState: DragScope = object : DragScope {
        override fun dragBy(pixels: Float) {
            onDelta(pixels)
        }
    }

    private val mutatorMutex = MutatorMutex()

    override suspend fun drag(
        dragPriority: MutatePriority,
        block: suspend DragScope.() -> Unit,
    ) {
        coroutineScope {
            isDragging = true
            // A new session cancels a running one of equal or lower priority.
            mutatorMutex.mutateWith(draggableState, dragPriority, block)
            isDragging = false
        }
    }

    /**
     * Skips the mutex and leaves isDragging unchanged.
     */
    override fun dispatchRawDelta(delta: Float) {
        onDelta(delta)
    }
}
