/*
 * Defines the app's fixed color palette as static long fields that hold packed Compose color
 * values, and a static getter returns each field as is. Most fields pass a literal packed ARGB
 * number to ColorKt.Color. SurfaceWhite, SurfaceWhiteFaded and DefaultBackground are derived from
 * other fields, and three two-entry lists combine palette colors for gradients. Java runs the
 * field initializers and then the static block, top to bottom, on first use of the class, so every
 * derived value must come after its source. Nothing is written after initialization.
 */
package com.bramevel.marshallbt.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Theme colors, held as packed color values.
 */
public final class ThemeColors {
    /**
     * Initialized first because SurfaceWhite, further down, copies its value; moving it below
     * SurfaceWhite would be an illegal forward reference and would fail to compile.
     */
    private static final long WhitePure = ColorKt.Color(4294967295L);

    /**
     * Two-entry list built in the static block from Cobalt then Azure; the getter hands every
     * caller this same list instance.
     */
    @NotNull
    private static final List<Color> GradientCobaltAzure;

    /**
     * Built in the static block from Lime then Mint, so those two must be assigned before it.
     */
    @NotNull
    private static final List<Color> GradientMint;

    /**
     * Its two entries repeat the packed values later given to Ocean and Sea rather than reading
     * those fields, which are still unassigned at that point in the static block.
     */
    @NotNull
    private static final List<Color> GradientOcean;

    /**
     * This field and the following blank finals down to Mint have no initializer and are set in
     * the static block; Java requires each to be assigned there exactly once, or compilation
     * fails.
     */
    private static final long NavyDark;

    private static final long Ocean;

    private static final long Sea;

    private static final long SlateBlue;

    private static final long BlackTint30;

    private static final long BlackHalf;

    private static final long Cream;

    private static final long Linen;

    private static final long Sepia;

    private static final long Ash;

    private static final long Cobalt;

    private static final long Azure;

    private static final long Teal;

    private static final long Emerald;

    private static final long Lime;

    private static final long Mint;

    /**
     * Int literals such as this one go to the ColorKt.Color(int) overload, while values above the
     * int range, written with an L suffix, go to the long overload; both read the bits as ARGB.
     */
    private static final long GoldTint = ColorKt.Color(638586896);

    private static final long GoldDeep = ColorKt.Color(856690704);

    private static final long GoldAmber = ColorKt.Color(1292898320);

    private static final long GoldMuted = ColorKt.Color(2148536336L);

    private static final long GoldDark = ColorKt.Color(3004174352L);

    /**
     * Holds the same packed value as WhitePure, so the two compare equal, and a change to
     * WhitePure changes this one too.
     */
    private static final long SurfaceWhite = WhitePure;

    /**
     * Derived from SurfaceWhite when the class loads, so it has to stay below SurfaceWhite's
     * declaration.
     */
    private static final long SurfaceWhiteFaded = Color.w(SurfaceWhite, 0.5f, 0.0f, 0.0f, 0.0f, 14, null);

    private static final long SteelGrey = ColorKt.Color(3004569110L);

    private static final long BlackTint40 = ColorKt.Color(1711276032);

    private static final long Rose = ColorKt.Color(4248517694L);

    private static final long Coral = ColorKt.Color(87768126);

    private static final long GreyOverlay = ColorKt.Color(3003121664L);

    private static final long Transparent = ColorKt.Color(0);

    private static final long WhiteSoft = ColorKt.Color(654311423);

    private static final long WhiteMedium = ColorKt.Color(1375731711);

    private static final long WhiteLight = ColorKt.Color(1308622847);

    private static final long WhiteBright = ColorKt.Color(1728053247);

    private static final long WhiteFaint = ColorKt.Color(234881023);

    private static final long WhiteStrong = ColorKt.Color(2063597567);

    private static final long Mist = ColorKt.Color(4292467161L);

    private static final long PaleGrey = ColorKt.Color(4293059298L);

    /**
     * Takes WhiteFaint's value, which is declared above it, so getDefaultBackground and
     * getWhiteFaint return equal colors.
     */
    private static final long DefaultBackground = WhiteFaint;

    private static final long Onyx = ColorKt.Color(4282991951L);

    private static final long OffWhite = ColorKt.Color(4294243572L);

    /**
     * Uses the same literal as Sea and as the second GradientOcean entry, so all three give equal
     * colors; editing one literal leaves the other two unchanged.
     */
    private static final long DarkGrey = ColorKt.Color(4282072126L);

    private static final long CharcoalGrey = ColorKt.Color(4280690214L);

    private static final long Black = ColorKt.Color(4278190080L);

    private static final long Pewter = ColorKt.Color(4282795848L);

    private static final long MidGrey = ColorKt.Color(4288256409L);

    private static final long StoneGrey = ColorKt.Color(4289565020L);

    private static final long LightSilver = ColorKt.Color(4291796511L);

    private static final long SilverGrey = ColorKt.Color(4283782485L);

    private static final long Frost = ColorKt.Color(14277081);

    private static final long SoftSilver = ColorKt.Color(4291764005L);

    private static final long Ivory = ColorKt.Color(4294564570L);

    static {
        // Cobalt, Azure, Lime and Mint are assigned before the gradient lists that read them;
        // moving a list above its colors breaks definite assignment and fails to compile.
        Cobalt = ColorKt.Color(4283585365L);
        Azure = ColorKt.Color(4280558632L);
        Teal = ColorKt.Color(4286743170L);
        Emerald = ColorKt.Color(4290493371L);
        Lime = ColorKt.Color(4281808695L);
        Mint = ColorKt.Color(4282927176L);
        GradientCobaltAzure = CollectionsKt.listOf(Color.n(Cobalt), Color.n(Azure));
        GradientOcean = CollectionsKt.listOf(Color.n(ColorKt.Color(4279834908L)), Color.n(ColorKt.Color(4282072126L)));
        GradientMint = CollectionsKt.listOf(Color.n(Lime), Color.n(Mint));
        // No other initializer reads these remaining colors, so their order within the block has
        // no effect.
        NavyDark = ColorKt.Color(4279242768L);
        Ocean = ColorKt.Color(4279834908L);
        Sea = ColorKt.Color(4282072126L);
        SlateBlue = ColorKt.Color(4279637526L);
        BlackTint30 = ColorKt.Color(1291845632);
        BlackHalf = ColorKt.Color(2147483648L);
        Cream = ColorKt.Color(2583691263L);
        Linen = ColorKt.Color(3019898879L);
        Sepia = ColorKt.Color(3439329279L);
        Ash = ColorKt.Color(2987791894L);
    }

    public static final long getDarkGrey() {
        return DarkGrey;
    }

    public static final long getSteelGrey() {
        return SteelGrey;
    }

    /**
     * Returns the base white that SurfaceWhite copies; getSurfaceWhite returns an equal value.
     */
    public static final long getWhitePure() {
        return WhitePure;
    }

    /**
     * Returns the WhiteFaint value, since DefaultBackground is assigned from it.
     */
    public static final long getDefaultBackground() {
        return DefaultBackground;
    }

    public static final long getWhiteFaint() {
        return WhiteFaint;
    }

    public static final long getNavyDark() {
        return NavyDark;
    }

    public static final long getOcean() {
        return Ocean;
    }

    public static final long getSea() {
        return Sea;
    }

    public static final long getSlateBlue() {
        return SlateBlue;
    }

    public static final long getBlackTint30() {
        return BlackTint30;
    }

    public static final long getBlackHalf() {
        return BlackHalf;
    }

    public static final long getCobalt() {
        return Cobalt;
    }

    public static final long getAzure() {
        return Azure;
    }

    public static final long getTeal() {
        return Teal;
    }

    public static final long getEmerald() {
        return Emerald;
    }

    public static final long getLime() {
        return Lime;
    }

    public static final long getMint() {
        return Mint;
    }

    /**
     * Returns the shared list itself, not a copy, ordered Cobalt then Azure.
     */
    @NotNull
    public static final List<Color> getGradientCobaltAzure() {
        return GradientCobaltAzure;
    }

    @NotNull
    public static final List<Color> getGradientOcean() {
        // Its entries equal Ocean then Sea in value, though they are built from literals rather
        // than read from those fields.
        return GradientOcean;
    }

    @NotNull
    public static final List<Color> getGradientMint() {
        return GradientMint;
    }

    public static final long getGoldTint() {
        return GoldTint;
    }

    public static final long getGoldDeep() {
        return GoldDeep;
    }

    public static final long getGoldAmber() {
        return GoldAmber;
    }

    public static final long getGoldMuted() {
        return GoldMuted;
    }

    public static final long getGoldDark() {
        return GoldDark;
    }

    /**
     * Returns the same value as getWhitePure, since SurfaceWhite is assigned from WhitePure.
     */
    public static final long getSurfaceWhite() {
        return SurfaceWhite;
    }

    /**
     * Returns the value computed from SurfaceWhite at class load; it is not recomputed on each
     * call.
     */
    public static final long getSurfaceWhiteFaded() {
        return SurfaceWhiteFaded;
    }

    public static final long getBlackTint40() {
        return BlackTint40;
    }

    public static final long getRose() {
        return Rose;
    }

    public static final long getCoral() {
        return Coral;
    }

    public static final long getGreyOverlay() {
        return GreyOverlay;
    }

    public static final long getTransparent() {
        return Transparent;
    }

    public static final long getWhiteSoft() {
        return WhiteSoft;
    }

    public static final long getWhiteMedium() {
        return WhiteMedium;
    }

    public static final long getWhiteLight() {
        return WhiteLight;
    }

    public static final long getWhiteBright() {
        return WhiteBright;
    }

    public static final long getWhiteStrong() {
        return WhiteStrong;
    }

    public static final long getMist() {
        return Mist;
    }

    public static final long getPaleGrey() {
        return PaleGrey;
    }

    public static final long getOnyx() {
        return Onyx;
    }

    public static final long getOffWhite() {
        return OffWhite;
    }

    public static final long getCharcoalGrey() {
        return CharcoalGrey;
    }

    public static final long getBlack() {
        return Black;
    }

    public static final long getPewter() {
        return Pewter;
    }

    public static final long getMidGrey() {
        return MidGrey;
    }

    public static final long getStoneGrey() {
        return StoneGrey;
    }

    public static final long getLightSilver() {
        return LightSilver;
    }

    public static final long getSilverGrey() {
        return SilverGrey;
    }

    public static final long getFrost() {
        return Frost;
    }

    public static final long getSoftSilver() {
        return SoftSilver;
    }

    public static final long getIvory() {
        return Ivory;
    }

    public static final long getCream() {
        return Cream;
    }

    public static final long getLinen() {
        return Linen;
    }

    public static final long getSepia() {
        return Sepia;
    }

    public static final long getAsh() {
        return Ash;
    }
}
