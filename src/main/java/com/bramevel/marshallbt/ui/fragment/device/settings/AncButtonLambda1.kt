/*
 * Renders only a ProgressBarComponent, taking no parameters and holding no state.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent

@Composable
fun AncButtonLambda1() {
    ProgressBarComponent()
}
