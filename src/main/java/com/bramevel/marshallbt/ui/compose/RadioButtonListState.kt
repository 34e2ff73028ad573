/*
 * Tracks a radio list's selected index in Compose state and reports whether it now differs from
 * the index given at construction.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.mutableStateOf

class RadioButtonListState(private val initialSelection: Int) {
    private val selectedIndexState = mutableStateOf(initialSelection)

    fun getSelectedIndex(): Int {
        return selectedIndexState.value
    }

    fun setSelectedIndex(value: Int) {
        selectedIndexState.value = value
    }

    val isChanged: Boolean
        get() = initialSelection != getSelectedIndex()

}
