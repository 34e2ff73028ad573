package com.bramevel.marshallbt.ui.compose

/**
 * Same no-op as TextFieldEmptyChangeLambda1, so typed input is discarded.
 */
private object TextFieldEmptyChangeLambda2 : (String) -> Unit {
    // Text changes are ignored.
    override fun invoke(it: String) {
    }
}
