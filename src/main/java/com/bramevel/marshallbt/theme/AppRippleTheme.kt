@file:Suppress("DEPRECATION_ERROR")

package com.bramevel.marshallbt.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The app's ripple: Material's default ripple for the current content colour on the app's dark
 * colour scheme.
 */
@Immutable
object AppRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color =
        RippleTheme.defaultRippleColor(LocalContentColor.current, lightTheme = false)

    @Composable
    override fun rippleAlpha(): RippleAlpha =
        RippleTheme.defaultRippleAlpha(LocalContentColor.current, lightTheme = false)
}
