package com.bramevel.marshallbt.theme

import androidx.compose.ui.graphics.Color

/**
 * Theme colors. Kotlin form of ThemeColors.java, with its members and values: Kotlin callers read
 * them as Color properties (ThemeColors.whitePure), which a Java class cannot hand out.
 */
object ThemeColors {
    val darkGrey = Color(0xFF3B3C3E)
    val steelGrey = Color(0xB3161616)
    val whitePure = Color(0xFFFFFFFF)
    val whiteFaint = Color(0x0DFFFFFF)

    /** Copies whiteFaint. */
    val defaultBackground = whiteFaint
    val navyDark = Color(0xFF101010)
    val ocean = Color(0xFF19191C)
    val sea = Color(0xFF3B3C3E)
    val slateBlue = Color(0xFF161616)
    val blackTint30 = Color(0x4D000000)
    val blackHalf = Color(0x80000000)
    val cobalt = Color(0xFF525355)
    val azure = Color(0xFF242428)
    val teal = Color(0xFF828282)
    val emerald = Color(0xFFBBBBBB)
    val lime = Color(0xFF373737)
    val mint = Color(0xFF484848)
    val gradientCobaltAzure = listOf(cobalt, azure)

    /** The literals of ocean and sea, not the fields: editing those does not change this gradient. */
    val gradientOcean = listOf(Color(0xFF19191C), Color(0xFF3B3C3E))
    val gradientMint = listOf(lime, mint)
    val goldTint = Color(0x26101010)
    val goldDeep = Color(0x33101010)
    val goldAmber = Color(0x4D101010)
    val goldMuted = Color(0x80101010)
    val goldDark = Color(0xB3101010)

    /** Same value as whitePure. */
    val surfaceWhite = whitePure
    val surfaceWhiteFaded = surfaceWhite.copy(alpha = 0.5f)
    val blackTint40 = Color(0x66000000)
    val rose = Color(0xFD3B3C3E)
    val coral = Color(0x053B3C3E)
    val greyOverlay = Color(0xB3000000)
    val transparent = Color(0x00000000)
    val whiteSoft = Color(0x26FFFFFF)
    val whiteMedium = Color(0x51FFFFFF)
    val whiteLight = Color(0x4DFFFFFF)
    val whiteBright = Color(0x66FFFFFF)
    val whiteStrong = Color(0x7AFFFFFF)
    val mist = Color(0xFFD9D9D9)
    val paleGrey = Color(0xFFE2E2E2)
    val onyx = Color(0xFF49454F)
    val offWhite = Color(0xFFF4F4F4)
    val charcoalGrey = Color(0xFF262626)
    val black = Color(0xFF000000)
    val pewter = Color(0xFF464748)
    val midGrey = Color(0xFF999999)
    val stoneGrey = Color(0xFFAD915C)
    val lightSilver = Color(0xFFCF9E1F)
    val silverGrey = Color(0xFF555555)
    val frost = Color(0x00D9D9D9)
    val softSilver = Color(0xFFCF1F25)
    val ivory = Color(0xFFF9DADA)
    val cream = Color(0x99FFFFFF)
    val linen = Color(0xB3FFFFFF)
    val sepia = Color(0xCCFFFFFF)
    val ash = Color(0xB2161616)

    // Roles that callers name and the palette above fills
    val disabledBackground = midGrey
    val fieldBackground = whiteFaint
    val fieldFocusedBackground = whiteSoft
    val iconTint = whitePure
    val amber = lightSilver
    val ancBannerBackground = ivory
    val ancBannerText = black
    val Secondary = silverGrey
    val Outline = whitePure
}
