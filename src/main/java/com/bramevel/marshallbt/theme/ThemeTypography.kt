@file:Suppress("DEPRECATION")

package com.bramevel.marshallbt.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import com.bramevel.marshallbt.R

/**
 * Text styles and one font family, built once and handed out as shared objects. Kotlin form of
 * ThemeTypography.java, with its members and values: Java cannot build a TextStyle (its
 * constructors take inline-class values under mangled names).
 */
object ThemeTypography {

    /** The brand font family: bold, medium and book faces, each with its weight. */
    val brandFontFamily = FontFamily(
        Font(R.font.brand_bold, FontWeight.W600),
        Font(R.font.brand_medium, FontWeight.W400),
        Font(R.font.brand_book, FontWeight.W300),
    )

    private fun style(
        size: Int,
        weight: FontWeight,
        letterSpacing: Double,
        lineHeight: Double? = null,
        fontFamily: FontFamily? = brandFontFamily,
        color: Color = Color.Unspecified,
        textDecoration: TextDecoration? = null,
    ) = TextStyle(
        color = color,
        fontSize = size.sp,
        fontWeight = weight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing.em,
        textDecoration = textDecoration,
        lineHeight = lineHeight?.sp ?: TextUnit.Unspecified,
        platformStyle = PlatformTextStyle(includeFontPadding = true),
    )

    // The slots are Typography's own, in its order; five keep Material's defaults.
    val materialTypography = Typography(
        displayLarge = style(50, FontWeight.W600, 0.0125, 50.0),
        displayMedium = style(24, FontWeight.W600, 0.012, 26.0),
        displaySmall = style(18, FontWeight.W600, 0.01, 18.0),
        headlineMedium = style(16, FontWeight.W600, 0.009, 16.0),
        titleLarge = style(20, FontWeight.W400, 0.0063, 23.0),
        titleMedium = style(18, FontWeight.W400, 0.0056, 22.0),
        bodyLarge = style(16, FontWeight.W300, 0.035, 22.0),
        bodyMedium = style(14, FontWeight.W300, 0.0045, 17.0),
        // The one style given a color: Color.Companion's k(), getUnspecified in member order
        bodySmall = style(14, FontWeight.W300, 0.0045, 17.0, color = Color.Unspecified),
        labelMedium = style(12, FontWeight.W600, 0.0045, 15.0),
    )

    // The app's own styles, outside materialTypography
    val displayLarge = style(18, FontWeight.W600, 0.001, 18.0)
    val titleSmall = style(16, FontWeight.W600, 0.009, 16.0)

    /** 18.96 is 1.185 times the size of 16. */
    val bodyMedium = style(16, FontWeight.W300, 0.005, 18.96, textDecoration = TextDecoration.None)
    val titleLarge = style(14, FontWeight.W600, 0.005, 17.0)

    /** 14.52 is 1.21 times the size of 12. */
    val headlineSmall = style(12, FontWeight.W400, 0.004, 14.52)

    // The last three leave the font family and the line height unset.
    val headlineMedium = style(16, FontWeight.W600, 0.015, fontFamily = null)
    val labelSmall = style(14, FontWeight.W300, 0.018, fontFamily = null)
    val labelTiny = style(16, FontWeight.W600, 0.006, fontFamily = null)
}
