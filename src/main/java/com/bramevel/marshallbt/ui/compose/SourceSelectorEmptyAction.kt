/*
 * Implements a no-argument callback whose invoke does nothing and returns Unit.
 */
package com.bramevel.marshallbt.ui.compose

internal object SourceSelectorEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
