package com.bramevel.marshallbt.ui.compose

internal object BasicLambda4Inner2 : () -> Unit {
    /**
     * Invoking it has no effect. As a stateless object, one shared instance serves all uses.
     */
    override fun invoke() {
        // This block is intentionally left empty
    }
}
