package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.MutableState

/**
 * Holds the state it writes to; each call overwrites that state with the new text.
 */
private class TextFieldFeedChangeLambda2(
    private val textFeedDelegate: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newText: String) {
        this.textFeedDelegate.value = newText
    }
}
