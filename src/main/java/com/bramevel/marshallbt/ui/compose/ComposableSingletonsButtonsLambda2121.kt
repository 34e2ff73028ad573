/*
 * Adds one to the shared cnt state each time it is invoked, so 0 becomes 1.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.MutableIntState

internal class ComposableSingletonsButtonsLambda2121(
    private val cnt: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        cnt.intValue = cnt.intValue + 1
    }
}
