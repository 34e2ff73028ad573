/*
 * Toggles the loading flag on each call and keeps the label in step with it.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.runtime.MutableState

internal class ComposableSingletonsButtonsLambda2111(
    private val loading: MutableState<Boolean>,
    private val label: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        loading.value = !loading.value
        // Reads the flipped value, so false turning to true gives "Stop loading".
        label.value = if (loading.value) "Stop loading" else "Load"
    }
}
