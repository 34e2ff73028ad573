package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.Composable

/**
 * Shows the same fixed label through button3Text and reads no state.
 */
private val TextFieldTrailingIconLambda2: @Composable () -> Unit = {
    button3Text("trailingIcon")
}
