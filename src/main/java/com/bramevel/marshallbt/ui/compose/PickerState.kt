/*
 * Keeps a picker's selected item in Compose state and marks each change as either forced or
 * normal.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.mutableStateOf

class PickerState(initValue: String) {
    private val selectedItemState = mutableStateOf(State(initValue, false))

    var state: State
        get() = selectedItemState.value
        set(value) {
            selectedItemState.value = value
        }

    val selectedItem: String
        get() = state.selectedItem

    /**
     * Use this when the caller needs observers to treat the change as forced. Use select for
     * ordinary changes.
     */
    fun forceSelect(selectedItem: String) {
        state = State(selectedItem = selectedItem, forceUpdate = true)
    }

    fun select(selectedItem: String) {
        state = State(selectedItem = selectedItem, forceUpdate = false)
    }

    /**
     * Because forceUpdate is a var, it can be changed on the current instance without writing new
     * Compose state.
     */
    data class State(
        val selectedItem: String,
        var forceUpdate: Boolean
    )
}
