package com.bramevel.marshallbt.ui.compose

internal object BasicLambda4Inner1 : () -> Unit {
    /**
     * Invoking it has no effect. It fills any () -> Unit callback slot.
     */
    override fun invoke() {
        // This block is intentionally left empty
    }
}
