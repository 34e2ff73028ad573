/*
 * Holds one fixed composable that stacks a critical and an info OTA banner in a column, each
 * inside a 16 dp padded box.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

object OTABannerSingletons {
    val lambda: @Composable () -> Unit = @Composable {
        Column {
            // Read once here so both banner click lambdas capture this same context.
            val context = LocalContext.current
            Box(Modifier.padding(16.dp)) {
                criticalOtaBanner { criticalOtaAction(context) }
            }
            Box(Modifier.padding(16.dp)) {
                infoOtaBanner { infoOtaAction(context) }
            }
        }
    }
}
