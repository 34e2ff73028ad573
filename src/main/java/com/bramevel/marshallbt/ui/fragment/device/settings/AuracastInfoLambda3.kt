/*
 * Places the scrolling info column from AuracastInfoLambda2 inside HomeBackground's content slot.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings

import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.ui.compose.HomeBackground

@Composable
fun AuracastInfoLambda3() {
    HomeBackground {
        AuracastInfoLambda2()
    }
}
