/*
 * Implements a no-argument callback whose invoke only returns Unit, with no effect.
 */
package com.bramevel.marshallbt.ui.compose

internal object SourceSelectorNoOpAction : () -> Unit {
    override fun invoke() = Unit
}
