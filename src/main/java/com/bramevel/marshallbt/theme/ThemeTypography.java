/*
 * Builds the app's text styles once, when the class loads, from a brand font family made of three
 * weighted font resources. The static block first creates ten TextStyle values and passes them to
 * a Material 3 Typography. It then builds eight standalone styles, each stored in its own field
 * and returned by a getter. Getters return these shared instances unchanged. Several getters
 * return a field with a different name from their own, so the sizes each one returns are noted on
 * the getter. All the styles are built with PlatformTextStyle(true), which keeps font padding
 * included.
 */
package com.bramevel.marshallbt.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.PlatformTextStyle;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.style.TextDecoration;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class ThemeTypography {

    /**
     * No style field has an initializer; each gets its single assignment in the static block
     * below.
     */
    @NotNull
    private static final TextStyle BodyMedium;

    @NotNull
    private static final TextStyle HeadlineMedium;

    @NotNull
    private static final TextStyle HeadlineSmall;

    @NotNull
    private static final TextStyle DisplayLarge;

    @NotNull
    private static final TextStyle LabelSmall;

    @NotNull
    private static final TextStyle LabelTiny;

    /**
     * Material 3 Typography that holds the first ten styles of the static block, placed by their
     * positions in the constructor call there.
     */
    @NotNull
    private static final Typography MaterialTypography;

    /**
     * The single family instance behind MaterialTypography and every standalone style except the
     * last three.
     */
    @NotNull
    private static final FontFamily BrandFontFamily;

    @NotNull
    private static final TextStyle TitleSmall;

    @NotNull
    private static final TextStyle TitleLarge;

    static {
        FontWeight.Companion fontWeights = FontWeight.Companion;
        // Font resources of the brand font family, each with its weight
        Font[] fonts = new Font[]{FontKt.f(2131230720, fontWeights.getW600(), 0, 0, 12, null), FontKt.f(2131230722, fontWeights.getW400(), 0, 0, 12, null), FontKt.f(2131230721, fontWeights.getW300(), 0, 0, 12, null)};
        // Groups the three fonts into one family, so Compose's font matching picks the resource
        // whose weight matches a style's W600, W400 or W300 request.
        FontFamily BrandFontFamily2 = FontFamilyKt.FontFamily(CollectionsKt.listOf(fonts));
        // Every style below follows one pattern: family, weight, size in sp, letter spacing in em
        // and line height in sp are set in locals, then passed by position to the TextStyle
        // constructor, with null or zero in the positions of attributes it leaves unset.
        FontFamily fontFamily = BrandFontFamily2;
        FontWeight weight = fontWeights.getW600();
        long fontSize = TextUnitKt.getSp(50);
        // Em spacing scales with the font size, so 0.0125 em at 50 sp is 0.625 sp per glyph.
        long letterSpacing = TextUnitKt.getEm(0.0125d);
        // A line height equal to the 50 sp size adds no leading; the same holds for the other
        // styles whose two sp values match.
        long lineHeight = TextUnitKt.getSp(50);
        // Every style in this block is built with the same PlatformTextStyle(true), so font
        // padding is handled the same way across all of them.
        PlatformTextStyle platformStyle = new PlatformTextStyle(true);
        TextStyle DisplayLarge2 = new TextStyle(0, fontSize, weight, null, null, fontFamily, null, letterSpacing, null, null, null, 0, null, null, null, 0, 0, lineHeight, null, platformStyle, null, 0, 0, null, 16121689, null);
        FontFamily fontFamily2 = BrandFontFamily2;
        FontWeight weight2 = fontWeights.getW600();
        long fontSize2 = TextUnitKt.getSp(24);
        long letterSpacing2 = TextUnitKt.getEm(0.012d);
        long lineHeight2 = TextUnitKt.getSp(26);
        PlatformTextStyle platformStyle2 = new PlatformTextStyle(true);
        TextStyle DisplayMedium = new TextStyle(0, fontSize2, weight2, null, null, fontFamily2, null, letterSpacing2, null, null, null, 0, null, null, null, 0, 0, lineHeight2, null, platformStyle2, null, 0, 0, null, 16121689, null);
        FontFamily fontFamily3 = BrandFontFamily2;
        FontWeight weight3 = fontWeights.getW600();
        long fontSize3 = TextUnitKt.getSp(18);
        long letterSpacing3 = TextUnitKt.getEm(0.01d);
        long lineHeight3 = TextUnitKt.getSp(18);
        PlatformTextStyle platformStyle3 = new PlatformTextStyle(true);
        TextStyle DisplaySmall = new TextStyle(0, fontSize3, weight3, null, null, fontFamily3, null, letterSpacing3, null, null, null, 0, null, null, null, 0, 0, lineHeight3, null, platformStyle3, null, 0, 0, null, 16121689, null);
        FontFamily fontFamily4 = BrandFontFamily2;
        FontWeight weight4 = fontWeights.getW600();
        long fontSize4 = TextUnitKt.getSp(16);
        long letterSpacing4 = TextUnitKt.getEm(0.009d);
        long lineHeight4 = TextUnitKt.getSp(16);
        PlatformTextStyle platformStyle4 = new PlatformTextStyle(true);
        TextStyle HeadlineMedium2 = new TextStyle(0, fontSize4, weight4, null, null, fontFamily4, null, letterSpacing4, null, null, null, 0, null, null, null, 0, 0, lineHeight4, null, platformStyle4, null, 0, 0, null, 16121689, null);
        FontFamily fontFamily5 = BrandFontFamily2;
        FontWeight weight5 = fontWeights.getW400();
        long fontSize5 = TextUnitKt.getSp(20);
        long letterSpacing5 = TextUnitKt.getEm(0.0063d);
        // A 23 sp line height over a 20 sp size leaves 3 sp of leading per line.
        long lineHeight5 = TextUnitKt.getSp(23);
        PlatformTextStyle platformStyle5 = new PlatformTextStyle(true);
        TextStyle HeadlineSmall2 = new TextStyle(0, fontSize5, weight5, null, null, fontFamily5, null, letterSpacing5, null, null, null, 0, null, null, null, 0, 0, lineHeight5, null, platformStyle5, null, 0, 0, null, 16121689, null);
        FontFamily fontFamily6 = BrandFontFamily2;
        FontWeight weight6 = fontWeights.getW400();
        long fontSize6 = TextUnitKt.getSp(18);
        long letterSpacing6 = TextUnitKt.getEm(0.0056d);
        long lineHeight6 = TextUnitKt.getSp(22);
        PlatformTextStyle platformStyle6 = new PlatformTextStyle(true);
        TextStyle HeadlineLarge = new TextStyle(0, fontSize6, weight6, null, null, fontFamily6, null, letterSpacing6, null, null, null, 0, null, null, null, 0, 0, lineHeight6, null, platformStyle6, null, 0, 0, null, 16121689, null);
        FontFamily fontFamily7 = BrandFontFamily2;
        FontWeight weight7 = fontWeights.getW300();
        long fontSize7 = TextUnitKt.getSp(16);
        long letterSpacing7 = TextUnitKt.getEm(0.035d);
        long lineHeight7 = TextUnitKt.getSp(22);
        PlatformTextStyle platformStyle7 = new PlatformTextStyle(true);
        TextStyle TitleLarge2 = new TextStyle(0, fontSize7, weight7, null, null, fontFamily7, null, letterSpacing7, null, null, null, 0, null, null, null, 0, 0, lineHeight7, null, platformStyle7, null, 0, 0, null, 16121689, null);
        FontFamily fontFamily8 = BrandFontFamily2;
        FontWeight weight8 = fontWeights.getW300();
        long fontSize8 = TextUnitKt.getSp(14);
        long letterSpacing8 = TextUnitKt.getEm(0.0045d);
        long lineHeight8 = TextUnitKt.getSp(17);
        PlatformTextStyle platformStyle8 = new PlatformTextStyle(true);
        TextStyle TitleMedium2 = new TextStyle(0, fontSize8, weight8, null, null, fontFamily8, null, letterSpacing8, null, null, null, 0, null, null, null, 0, 0, lineHeight8, null, platformStyle8, null, 0, 0, null, 16121689, null);
        // BodyLarge is the only style given a color, the value from Color.Companion.k(); every
        // other style passes 0 in that first position.
        long color = Color.Companion.k();
        FontFamily fontFamily9 = BrandFontFamily2;
        FontWeight weight9 = fontWeights.getW300();
        long fontSize9 = TextUnitKt.getSp(14);
        long letterSpacing9 = TextUnitKt.getEm(0.0045d);
        long lineHeight9 = TextUnitKt.getSp(17);
        PlatformTextStyle platformStyle9 = new PlatformTextStyle(true);
        TextStyle BodyLarge = new TextStyle(color, fontSize9, weight9, null, null, fontFamily9, null, letterSpacing9, null, null, null, 0, null, null, null, 0, 0, lineHeight9, null, platformStyle9, null, 0, 0, null, 16121688, null);
        FontFamily fontFamily10 = BrandFontFamily2;
        FontWeight weight10 = fontWeights.getW600();
        long fontSize10 = TextUnitKt.getSp(12);
        long letterSpacing10 = TextUnitKt.getEm(0.0045d);
        long lineHeight10 = TextUnitKt.getSp(15);
        PlatformTextStyle platformStyle10 = new PlatformTextStyle(true);
        TextStyle LabelMedium = new TextStyle(0, fontSize10, weight10, null, null, fontFamily10, null, letterSpacing10, null, null, null, 0, null, null, null, 0, 0, lineHeight10, null, platformStyle10, null, 0, 0, null, 16121689, null);
        // The arguments fill the Material 3 Typography slots by position: displayLarge,
        // displayMedium, displaySmall, headlineLarge, headlineMedium, headlineSmall, titleLarge,
        // titleMedium, titleSmall, bodyLarge, bodyMedium, bodySmall, labelLarge, labelMedium,
        // labelSmall. So HeadlineSmall2 lands in titleLarge, HeadlineLarge in titleMedium,
        // TitleLarge2 in bodyLarge, TitleMedium2 in bodyMedium and BodyLarge in bodySmall. The
        // null positions (headlineLarge, headlineSmall, titleSmall, labelLarge, labelSmall) keep
        // the library's defaults.
        MaterialTypography = new Typography(DisplayLarge2, DisplayMedium, DisplaySmall, null, HeadlineMedium2, null, HeadlineSmall2, HeadlineLarge, null, TitleLarge2, TitleMedium2, BodyLarge, null, LabelMedium, null, 20776, null);
        // Stored only after the Typography is built, but it is the same instance that every style
        // above already uses, so getBrandFontFamily and the typography share one family.
        BrandFontFamily = BrandFontFamily2;
        // From here on, each style goes into its own field and is reached through a getter, not
        // through MaterialTypography.
        FontFamily fontFamily11 = BrandFontFamily2;
        FontWeight weight11 = fontWeights.getW600();
        long fontSize11 = TextUnitKt.getSp(18);
        long letterSpacing11 = TextUnitKt.getEm(0.001d);
        long lineHeight11 = TextUnitKt.getSp(18);
        PlatformTextStyle platformStyle11 = new PlatformTextStyle(true);
        // 18 sp at W600, with 0.001 em of letter spacing (0.018 sp at this size) and an 18 sp line
        // height; getDisplayLarge returns it.
        TitleSmall = new TextStyle(0, fontSize11, weight11, null, null, fontFamily11, null, letterSpacing11, null, null, null, 0, null, null, null, 0, 0, lineHeight11, null, platformStyle11, null, 0, 0, null, 16121689, null);
        FontFamily fontFamily12 = BrandFontFamily2;
        FontWeight weight12 = fontWeights.getW600();
        long fontSize12 = TextUnitKt.getSp(16);
        long letterSpacing12 = TextUnitKt.getEm(0.009d);
        long lineHeight12 = TextUnitKt.getSp(16);
        PlatformTextStyle platformStyle12 = new PlatformTextStyle(true);
        BodyMedium = new TextStyle(0, fontSize12, weight12, null, null, fontFamily12, null, letterSpacing12, null, null, null, 0, null, null, null, 0, 0, lineHeight12, null, platformStyle12, null, 0, 0, null, 16121689, null);
        FontFamily fontFamily13 = BrandFontFamily2;
        FontWeight weight13 = fontWeights.getW300();
        long fontSize13 = TextUnitKt.getSp(16);
        long letterSpacing13 = TextUnitKt.getEm(0.005d);
        // 18.96 sp is 1.185 times the 16 sp size, which leaves 2.96 sp of leading.
        long lineHeight13 = TextUnitKt.getSp(18.96d);
        // This is the only style that passes an explicit decoration, TextDecoration.None, so
        // merging it over a decorated style removes the decoration.
        TextDecoration textDecoration = TextDecoration.Companion.getNone();
        PlatformTextStyle platformStyle13 = new PlatformTextStyle(true);
        TitleLarge = new TextStyle(0, fontSize13, weight13, null, null, fontFamily13, null, letterSpacing13, null, null, null, 0, textDecoration, null, null, 0, 0, lineHeight13, null, platformStyle13, null, 0, 0, null, 16117593, null);
        FontFamily fontFamily14 = BrandFontFamily2;
        FontWeight weight14 = fontWeights.getW600();
        long fontSize14 = TextUnitKt.getSp(14);
        long letterSpacing14 = TextUnitKt.getEm(0.005d);
        long lineHeight14 = TextUnitKt.getSp(17);
        PlatformTextStyle platformStyle14 = new PlatformTextStyle(true);
        HeadlineSmall = new TextStyle(0, fontSize14, weight14, null, null, fontFamily14, null, letterSpacing14, null, null, null, 0, null, null, null, 0, 0, lineHeight14, null, platformStyle14, null, 0, 0, null, 16121689, null);
        FontFamily fontFamily15 = BrandFontFamily2;
        FontWeight weight15 = fontWeights.getW400();
        long fontSize15 = TextUnitKt.getSp(12);
        long letterSpacing15 = TextUnitKt.getEm(0.004d);
        // 14.52 sp is 1.21 times the 12 sp size, which leaves 2.52 sp of leading.
        long lineHeight15 = TextUnitKt.getSp(14.52d);
        PlatformTextStyle platformStyle15 = new PlatformTextStyle(true);
        HeadlineMedium = new TextStyle(0, fontSize15, weight15, null, null, fontFamily15, null, letterSpacing15, null, null, null, 0, null, null, null, 0, 0, lineHeight15, null, platformStyle15, null, 0, 0, null, 16121689, null);
        // The last three styles pass null where the others pass the brand family, and 0L where the
        // others pass a line height, so those two attributes come from whatever style they are
        // merged with, or from the defaults.
        FontWeight weight16 = fontWeights.getW600();
        long fontSize16 = TextUnitKt.getSp(16);
        long letterSpacing16 = TextUnitKt.getEm(0.015d);
        PlatformTextStyle platformStyle16 = new PlatformTextStyle(true);
        DisplayLarge = new TextStyle(0, fontSize16, weight16, null, null, null, null, letterSpacing16, null, null, null, 0, null, null, null, 0, 0, 0L, null, platformStyle16, null, 0, 0, null, 16252793, null);
        FontWeight weight17 = fontWeights.getW300();
        long fontSize17 = TextUnitKt.getSp(14);
        long letterSpacing17 = TextUnitKt.getEm(0.018d);
        PlatformTextStyle platformStyle17 = new PlatformTextStyle(true);
        LabelSmall = new TextStyle(0, fontSize17, weight17, null, null, null, null, letterSpacing17, null, null, null, 0, null, null, null, 0, 0, 0L, null, platformStyle17, null, 0, 0, null, 16252793, null);
        FontWeight weight18 = fontWeights.getW600();
        long fontSize18 = TextUnitKt.getSp(16);
        long letterSpacing18 = TextUnitKt.getEm(0.006d);
        PlatformTextStyle platformStyle18 = new PlatformTextStyle(true);
        LabelTiny = new TextStyle(0, fontSize18, weight18, null, null, null, null, letterSpacing18, null, null, null, 0, null, null, null, 0, 0, 0L, null, platformStyle18, null, 0, 0, null, 16252793, null);
    }

    /**
     * Returns the same family instance used by MaterialTypography and by the standalone styles
     * that set a family.
     */
    @NotNull
    public static final FontFamily getBrandFontFamily() {
        return BrandFontFamily;
    }

    /**
     * Returns LabelSmall: 14 sp, W300 and 0.018 em spacing, with no family or line height of its
     * own.
     */
    @NotNull
    public static final TextStyle getLabelSmall() {
        return LabelSmall;
    }

    /**
     * Returns LabelTiny: 16 sp, W600 and 0.006 em spacing, with no family or line height of its
     * own.
     */
    @NotNull
    public static final TextStyle getLabelTiny() {
        return LabelTiny;
    }

    /**
     * Returns the field TitleSmall: 18 sp, W600, brand family, 0.001 em spacing and an 18 sp line
     * height.
     */
    @NotNull
    public static final TextStyle getDisplayLarge() {
        return TitleSmall;
    }

    /**
     * Returns the field BodyMedium: 16 sp, W600, brand family, 0.009 em spacing and a 16 sp line
     * height.
     */
    @NotNull
    public static final TextStyle getTitleSmall() {
        return BodyMedium;
    }

    /**
     * Returns the field TitleLarge: 16 sp, W300, brand family, 0.005 em spacing, an 18.96 sp line
     * height and decoration None.
     */
    @NotNull
    public static final TextStyle getBodyMedium() {
        return TitleLarge;
    }

    /**
     * Returns the field HeadlineSmall: 14 sp, W600, brand family, 0.005 em spacing and a 17 sp
     * line height.
     */
    @NotNull
    public static final TextStyle getTitleLarge() {
        return HeadlineSmall;
    }

    /**
     * Returns the field HeadlineMedium: 12 sp, W400, brand family, 0.004 em spacing and a 14.52 sp
     * line height.
     */
    @NotNull
    public static final TextStyle getHeadlineSmall() {
        return HeadlineMedium;
    }

    /**
     * Returns the field DisplayLarge: 16 sp, W600 and 0.015 em spacing, with no family or line
     * height of its own.
     */
    @NotNull
    public static final TextStyle getHeadlineMedium() {
        return DisplayLarge;
    }

    /**
     * Returns the shared Typography, whose slots are filled by constructor position in the static
     * block.
     */
    @NotNull
    public static final Typography getMaterialTypography() {
        return MaterialTypography;
    }
}
