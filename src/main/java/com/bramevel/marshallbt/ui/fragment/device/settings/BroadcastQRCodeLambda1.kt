/*
 * Shows a ProgressBarComponent alone, with no parameters, state or other content.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.ui.compose.ProgressBarComponent

@Composable
fun BroadcastQRCodeLambda1() {
    ProgressBarComponent()
}
