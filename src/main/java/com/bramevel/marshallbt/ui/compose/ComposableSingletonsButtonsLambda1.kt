/*
 * Holds one shared lambda, run with an AnimatedVisibilityScope receiver, that shows a small
 * progress circle in dark navy.
 */
package com.bramevel.marshallbt.ui.compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.bramevel.marshallbt.theme.ThemeColors

internal object ComposableSingletonsButtonsLambda1 {
    @JvmField
    val lambda1: @Composable AnimatedVisibilityScope.() -> Unit =
        { MSmallProgressCircle(color = ThemeColors.navyDark) }
}
