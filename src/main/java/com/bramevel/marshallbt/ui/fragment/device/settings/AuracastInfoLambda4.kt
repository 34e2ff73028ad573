/*
 * Delegates straight to AuracastInfoContentEntry, adding no layout or parameters.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composable

@Composable
fun AuracastInfoLambda4() {
    AuracastInfoContentEntry()
}
