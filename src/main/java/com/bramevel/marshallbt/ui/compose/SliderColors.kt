package com.bramevel.marshallbt.ui.compose

import androidx.compose.ui.graphics.Color
import com.bramevel.marshallbt.theme.ThemeColors

/**
 * Stateless singleton. Kotlin form of SliderColors.java: TextField reads its border colours as
 * Color, which a Java class cannot hand out.
 */
object SliderColors {
    const val thumbWidth = 0.5F
    const val trackWidth = 1.0F

    /** An error takes priority: an error border is soft silver whether enabled or not. */
    fun unfocusedBorderColor(isError: Boolean, enabled: Boolean): Color =
        if (isError) ThemeColors.softSilver else (if (!enabled) ThemeColors.goldTint else ThemeColors.whiteSoft)

    fun focusedBorderColor(isError: Boolean, enabled: Boolean): Color =
        if (isError) ThemeColors.softSilver else (if (!enabled) ThemeColors.goldTint else ThemeColors.goldTint)
}
