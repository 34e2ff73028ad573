package com.bramevel.marshallbt.ui.compose

/**
 * One shared instance; a field using it keeps its given value.
 */
private object TextFieldEmptyChangeLambda1 : (String) -> Unit {
    // Text changes are ignored.
    override fun invoke(it: String) {
    }
}
