package com.bramevel.marshallbt.ui.compose

internal object BasicLambda4Inner3 : () -> Unit {
    /**
     * Invoking it has no effect. It fits where a callback is required but nothing should happen.
     */
    override fun invoke() {
        // This block is intentionally left empty
    }
}
