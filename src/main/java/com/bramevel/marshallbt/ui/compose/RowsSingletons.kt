/*
 * Holds one fixed composable listing three RadioButtonRow entries 16 dp apart, each with an empty
 * click lambda.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.bramevel.marshallbt.R

object RowsSingletons {
    val lambda: @Composable () -> Unit = @Composable {
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            // Only this row gets true and a subtitle; the other two get false and an icon.
            RadioButtonRow("Audio input and power bank", true, subtitle = "Play audio and charge your phone at the same time using STANMORE III.") {}
            RadioButtonRow("AUX", false, R.drawable.ic_listening_mode_noise_canceling) {}
            RadioButtonRow("USB-c", false, R.drawable.io_usb_c) {}
        }
    }
}
