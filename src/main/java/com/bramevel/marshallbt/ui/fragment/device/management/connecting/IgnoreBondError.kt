package com.bramevel.marshallbt.ui.fragment.device.management.connecting

internal object IgnoreBondError : (Throwable) -> Unit {

    /**
     * Takes any throwable and does nothing with it, not even logging.
     */
    override fun invoke(it: Throwable) {
        // errors of the bond observer are ignored
    }
}
