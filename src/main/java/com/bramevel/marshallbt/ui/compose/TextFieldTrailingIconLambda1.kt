/*
 * Renders the fixed label trailingIcon with the button3Text style; takes no input.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.Composable

private val TextFieldTrailingIconLambda1: @Composable () -> Unit = {
    button3Text("trailingIcon")
}
