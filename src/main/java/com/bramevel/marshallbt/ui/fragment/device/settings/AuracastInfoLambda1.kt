/*
 * Emits a single ProgressBarComponent and nothing else, with no parameters.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent

@Composable
fun AuracastInfoLambda1() {
    ProgressBarComponent()
}
