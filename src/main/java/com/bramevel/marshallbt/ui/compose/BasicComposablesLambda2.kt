/*
 * Shows two ZoundSwitch controls driven by one remembered Boolean, so they always show opposite
 * states, and toggling either one writes back to that single value.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp

internal object BasicComposablesLambda2 {
    @Composable
    operator fun invoke() {
        // Starts as true, so the first switch shows on and the second shows off.
        var checked by remember { mutableStateOf(true) }

        Column {
            ZoundSwitch(
                state = checked,
                onCheckChanged = {
                    checked = it
                }
            )

            VerticalSpacer(height = 16.dp)

            // The value is inverted both ways: this switch reporting false stores true, which
            // turns the first switch on.
            ZoundSwitch(
                state = !checked,
                onCheckChanged = {
                    checked = !it
                }
            )
        }
    }
}
