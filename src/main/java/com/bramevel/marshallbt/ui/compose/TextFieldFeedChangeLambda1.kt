/*
 * Writes each text it receives into the given MutableState, replacing the previous value.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.MutableState

private class TextFieldFeedChangeLambda1(
    private val textFeedDelegate: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newText: String) {
        this.textFeedDelegate.value = newText
    }
}
