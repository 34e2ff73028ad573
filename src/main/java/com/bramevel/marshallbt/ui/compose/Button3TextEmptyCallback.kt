package com.bramevel.marshallbt.ui.compose

import androidx.compose.ui.text.TextLayoutResult

// No-op callback used by Button3Text.
internal object Button3TextEmptyCallback : (TextLayoutResult) -> Unit {
    /**
     * Being an object, every use shares one instance, so the callback stays equal between calls.
     */
    override fun invoke(it: TextLayoutResult) {}
}
