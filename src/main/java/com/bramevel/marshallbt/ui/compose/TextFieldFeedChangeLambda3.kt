package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.MutableState

/**
 * Copies every new text into the wrapped MutableState; nothing is filtered or trimmed.
 */
private class TextFieldFeedChangeLambda3(
    private val textFeedDelegate: MutableState<String>
) : (String) -> Unit {
    override fun invoke(newText: String) {
        this.textFeedDelegate.value = newText
    }
}
