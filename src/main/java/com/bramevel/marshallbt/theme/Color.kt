package com.bramevel.marshallbt.theme

import androidx.compose.ui.graphics.Color

// The theme colors that callers import from the package, handed on from ThemeColors
val whitePure = ThemeColors.whitePure
val black = ThemeColors.black
val navyDark = ThemeColors.navyDark
val transparent = ThemeColors.transparent
val goldDeep = ThemeColors.goldDeep
val greyOverlay = ThemeColors.greyOverlay
val gradientMint = ThemeColors.gradientMint
val ivory = ThemeColors.ivory
val midGrey = ThemeColors.midGrey
val pewter = ThemeColors.pewter
val silverGrey = ThemeColors.silverGrey
val surfaceWhite = ThemeColors.surfaceWhite
val whiteFaint = ThemeColors.whiteFaint
val whiteMedium = ThemeColors.whiteMedium
val whiteSoft = ThemeColors.whiteSoft
val Emerald = ThemeColors.emerald
val Mist = ThemeColors.mist

// Roles that callers name, filled from the palette
val accentColor = ThemeColors.lightSilver
val shadowColor = ThemeColors.black
val bodyTextColor = ThemeColors.linen
val dividerColor = ThemeColors.whiteSoft
val marshallWhiteLight = ThemeColors.whiteLight
val bottomGradientStartColor = ThemeColors.transparent
val bottomGradientEndColor = ThemeColors.navyDark

// Sliders: white fill on a grey track, over a dark band; the handle is a notch of the band's colour
val trackActive = ThemeColors.whitePure
val trackInactive = ThemeColors.midGrey
val tick = ThemeColors.silverGrey
val labelActive = ThemeColors.whitePure
val labelInactive = ThemeColors.midGrey
val sliderBackgroundActive = ThemeColors.pewter
val sliderBackgroundInactive = ThemeColors.slateBlue

/** The slider colors under the names that CustomSlider reads. */
object AppColors {
    val active: Color = trackActive
    val inactive: Color = trackInactive
    val tick: Color = com.bramevel.marshallbt.theme.tick
    val highlight: Color = sliderBackgroundActive
    val highlightDisabled: Color = sliderBackgroundInactive
    val label: Color = labelActive
}
