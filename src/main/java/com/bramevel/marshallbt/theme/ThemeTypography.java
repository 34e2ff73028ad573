package com.bramevel.marshallbt.theme;

import androidx.compose.material3.t1_2;
import androidx.compose.ui.graphics.J0_2;
import androidx.compose.ui.text.F_2;
import androidx.compose.ui.text.a0_2;
import androidx.compose.ui.text.font.A_2;
import androidx.compose.ui.text.font.J_2;
import androidx.compose.ui.text.font.u_2;
import androidx.compose.ui.text.font.v_2;
import androidx.compose.ui.text.font.w_2;
import androidx.compose.ui.text.style.j_2;
import androidx.compose.ui.unit.z_2;

import kotlin.collections.r_2;

import org.jetbrains.annotations.NotNull;

/**
 * Text styles and one font family, built once in the static initializer and handed out as shared
 * objects.
 */
public final class ThemeTypography {

    @NotNull
    private static final a0_2 BodyMedium;

    @NotNull
    private static final a0_2 HeadlineMedium;

    @NotNull
    private static final a0_2 HeadlineSmall;

    @NotNull
    private static final a0_2 DisplayLarge;

    @NotNull
    private static final a0_2 LabelSmall;

    @NotNull
    private static final a0_2 LabelTiny;

    @NotNull
    private static final t1_2 MaterialTypography;

    @NotNull
    private static final v_2 BrandFontFamily;

    @NotNull
    private static final a0_2 TitleSmall;

    @NotNull
    private static final a0_2 TitleLarge;

    static {
        J_2.a_2 fontWeights = J_2.b;
        // Font resources of the brand font family, each with its weight
        u_2[] fonts = new u_2[]{A_2.f(2131230720, fontWeights.F(), 0, 0, 12, null), A_2.f(2131230722, fontWeights.B(), 0, 0, 12, null), A_2.f(2131230721, fontWeights.z(), 0, 0, 12, null)};
        // Single family instance reused by every style below that names a font family, and also
        // returned by getBrandFontFamily.
        v_2 BrandFontFamily2 = w_2.b(r_2.O(fonts));
        v_2 fontFamily = BrandFontFamily2;
        J_2 weight = fontWeights.F();
        long fontSize = z_2.m(50);
        long letterSpacing = z_2.e(0.0125d);
        long lineHeight = z_2.m(50);
        F_2 platformStyle = new F_2(true);
        // The locals built in this stretch feed MaterialTypography only. Sizes run 50, 24 and 18
        // with line heights 50, 26 and 18.
        a0_2 DisplayLarge2 = new a0_2(0, fontSize, weight, null, null, fontFamily, null, letterSpacing, null, null, null, 0, null, null, null, 0, 0, lineHeight, null, platformStyle, null, 0, 0, null, 16121689, null);
        v_2 fontFamily2 = BrandFontFamily2;
        J_2 weight2 = fontWeights.F();
        long fontSize2 = z_2.m(24);
        long letterSpacing2 = z_2.e(0.012d);
        long lineHeight2 = z_2.m(26);
        F_2 platformStyle2 = new F_2(true);
        a0_2 DisplayMedium = new a0_2(0, fontSize2, weight2, null, null, fontFamily2, null, letterSpacing2, null, null, null, 0, null, null, null, 0, 0, lineHeight2, null, platformStyle2, null, 0, 0, null, 16121689, null);
        v_2 fontFamily3 = BrandFontFamily2;
        J_2 weight3 = fontWeights.F();
        long fontSize3 = z_2.m(18);
        long letterSpacing3 = z_2.e(0.01d);
        long lineHeight3 = z_2.m(18);
        F_2 platformStyle3 = new F_2(true);
        a0_2 DisplaySmall = new a0_2(0, fontSize3, weight3, null, null, fontFamily3, null, letterSpacing3, null, null, null, 0, null, null, null, 0, 0, lineHeight3, null, platformStyle3, null, 0, 0, null, 16121689, null);
        v_2 fontFamily4 = BrandFontFamily2;
        J_2 weight4 = fontWeights.F();
        long fontSize4 = z_2.m(16);
        long letterSpacing4 = z_2.e(0.009d);
        long lineHeight4 = z_2.m(16);
        F_2 platformStyle4 = new F_2(true);
        a0_2 HeadlineMedium2 = new a0_2(0, fontSize4, weight4, null, null, fontFamily4, null, letterSpacing4, null, null, null, 0, null, null, null, 0, 0, lineHeight4, null, platformStyle4, null, 0, 0, null, 16121689, null);
        v_2 fontFamily5 = BrandFontFamily2;
        J_2 weight5 = fontWeights.B();
        long fontSize5 = z_2.m(20);
        long letterSpacing5 = z_2.e(0.0063d);
        long lineHeight5 = z_2.m(23);
        F_2 platformStyle5 = new F_2(true);
        a0_2 HeadlineSmall2 = new a0_2(0, fontSize5, weight5, null, null, fontFamily5, null, letterSpacing5, null, null, null, 0, null, null, null, 0, 0, lineHeight5, null, platformStyle5, null, 0, 0, null, 16121689, null);
        v_2 fontFamily6 = BrandFontFamily2;
        J_2 weight6 = fontWeights.B();
        long fontSize6 = z_2.m(18);
        long letterSpacing6 = z_2.e(0.0056d);
        long lineHeight6 = z_2.m(22);
        F_2 platformStyle6 = new F_2(true);
        a0_2 HeadlineLarge = new a0_2(0, fontSize6, weight6, null, null, fontFamily6, null, letterSpacing6, null, null, null, 0, null, null, null, 0, 0, lineHeight6, null, platformStyle6, null, 0, 0, null, 16121689, null);
        v_2 fontFamily7 = BrandFontFamily2;
        J_2 weight7 = fontWeights.z();
        long fontSize7 = z_2.m(16);
        long letterSpacing7 = z_2.e(0.035d);
        long lineHeight7 = z_2.m(22);
        F_2 platformStyle7 = new F_2(true);
        a0_2 TitleLarge2 = new a0_2(0, fontSize7, weight7, null, null, fontFamily7, null, letterSpacing7, null, null, null, 0, null, null, null, 0, 0, lineHeight7, null, platformStyle7, null, 0, 0, null, 16121689, null);
        v_2 fontFamily8 = BrandFontFamily2;
        J_2 weight8 = fontWeights.z();
        long fontSize8 = z_2.m(14);
        long letterSpacing8 = z_2.e(0.0045d);
        long lineHeight8 = z_2.m(17);
        F_2 platformStyle8 = new F_2(true);
        a0_2 TitleMedium2 = new a0_2(0, fontSize8, weight8, null, null, fontFamily8, null, letterSpacing8, null, null, null, 0, null, null, null, 0, 0, lineHeight8, null, platformStyle8, null, 0, 0, null, 16121689, null);
        // BodyLarge is the only style here with a value in the first slot; the others pass 0
        // there.
        long color = J0_2.b.k();
        v_2 fontFamily9 = BrandFontFamily2;
        J_2 weight9 = fontWeights.z();
        long fontSize9 = z_2.m(14);
        long letterSpacing9 = z_2.e(0.0045d);
        long lineHeight9 = z_2.m(17);
        F_2 platformStyle9 = new F_2(true);
        a0_2 BodyLarge = new a0_2(color, fontSize9, weight9, null, null, fontFamily9, null, letterSpacing9, null, null, null, 0, null, null, null, 0, 0, lineHeight9, null, platformStyle9, null, 0, 0, null, 16121688, null);
        v_2 fontFamily10 = BrandFontFamily2;
        J_2 weight10 = fontWeights.F();
        long fontSize10 = z_2.m(12);
        long letterSpacing10 = z_2.e(0.0045d);
        long lineHeight10 = z_2.m(15);
        F_2 platformStyle10 = new F_2(true);
        a0_2 LabelMedium = new a0_2(0, fontSize10, weight10, null, null, fontFamily10, null, letterSpacing10, null, null, null, 0, null, null, null, 0, 0, lineHeight10, null, platformStyle10, null, 0, 0, null, 16121689, null);
        // Arguments are positional: HeadlineMedium2 fills the fifth slot, HeadlineSmall2 the
        // seventh, HeadlineLarge the eighth, and five slots get null. Swapping two arguments moves
        // the styles into other slots.
        MaterialTypography = new t1_2(DisplayLarge2, DisplayMedium, DisplaySmall, null, HeadlineMedium2, null, HeadlineSmall2, HeadlineLarge, null, TitleLarge2, TitleMedium2, BodyLarge, null, LabelMedium, null, 20776, null);
        // Setting this field after MaterialTypography changes nothing for the styles, since they
        // all read the local BrandFontFamily2.
        BrandFontFamily = BrandFontFamily2;
        // The static fields built from here on share names with locals above but hold other values
        // and are not in MaterialTypography. For example, the field HeadlineSmall has size 14 and
        // line height 17, while the local HeadlineSmall2 has size 20 and line height 23.
        v_2 fontFamily11 = BrandFontFamily2;
        J_2 weight11 = fontWeights.F();
        long fontSize11 = z_2.m(18);
        long letterSpacing11 = z_2.e(0.001d);
        long lineHeight11 = z_2.m(18);
        F_2 platformStyle11 = new F_2(true);
        TitleSmall = new a0_2(0, fontSize11, weight11, null, null, fontFamily11, null, letterSpacing11, null, null, null, 0, null, null, null, 0, 0, lineHeight11, null, platformStyle11, null, 0, 0, null, 16121689, null);
        v_2 fontFamily12 = BrandFontFamily2;
        J_2 weight12 = fontWeights.F();
        long fontSize12 = z_2.m(16);
        long letterSpacing12 = z_2.e(0.009d);
        long lineHeight12 = z_2.m(16);
        F_2 platformStyle12 = new F_2(true);
        BodyMedium = new a0_2(0, fontSize12, weight12, null, null, fontFamily12, null, letterSpacing12, null, null, null, 0, null, null, null, 0, 0, lineHeight12, null, platformStyle12, null, 0, 0, null, 16121689, null);
        v_2 fontFamily13 = BrandFontFamily2;
        J_2 weight13 = fontWeights.z();
        long fontSize13 = z_2.m(16);
        long letterSpacing13 = z_2.e(0.005d);
        // Fractional line heights go through k with a double, whole ones through m. Here 18.96 is
        // 1.185 times the size of 16.
        long lineHeight13 = z_2.k(18.96d);
        // TitleLarge is the only style given a textDecoration, passed in the slot the other styles
        // leave null.
        j_2 textDecoration = j_2.b.f();
        F_2 platformStyle13 = new F_2(true);
        TitleLarge = new a0_2(0, fontSize13, weight13, null, null, fontFamily13, null, letterSpacing13, null, null, null, 0, textDecoration, null, null, 0, 0, lineHeight13, null, platformStyle13, null, 0, 0, null, 16117593, null);
        v_2 fontFamily14 = BrandFontFamily2;
        J_2 weight14 = fontWeights.F();
        long fontSize14 = z_2.m(14);
        long letterSpacing14 = z_2.e(0.005d);
        long lineHeight14 = z_2.m(17);
        F_2 platformStyle14 = new F_2(true);
        HeadlineSmall = new a0_2(0, fontSize14, weight14, null, null, fontFamily14, null, letterSpacing14, null, null, null, 0, null, null, null, 0, 0, lineHeight14, null, platformStyle14, null, 0, 0, null, 16121689, null);
        v_2 fontFamily15 = BrandFontFamily2;
        J_2 weight15 = fontWeights.B();
        long fontSize15 = z_2.m(12);
        long letterSpacing15 = z_2.e(0.004d);
        // 14.52 is 1.21 times the size of 12.
        long lineHeight15 = z_2.k(14.52d);
        F_2 platformStyle15 = new F_2(true);
        HeadlineMedium = new a0_2(0, fontSize15, weight15, null, null, fontFamily15, null, letterSpacing15, null, null, null, 0, null, null, null, 0, 0, lineHeight15, null, platformStyle15, null, 0, 0, null, 16121689, null);
        J_2 weight16 = fontWeights.F();
        long fontSize16 = z_2.m(16);
        long letterSpacing16 = z_2.e(0.015d);
        F_2 platformStyle16 = new F_2(true);
        // This style and the two below pass null where the others pass the brand family, and 0L
        // where they pass a line height.
        DisplayLarge = new a0_2(0, fontSize16, weight16, null, null, null, null, letterSpacing16, null, null, null, 0, null, null, null, 0, 0, 0L, null, platformStyle16, null, 0, 0, null, 16252793, null);
        J_2 weight17 = fontWeights.z();
        long fontSize17 = z_2.m(14);
        long letterSpacing17 = z_2.e(0.018d);
        F_2 platformStyle17 = new F_2(true);
        LabelSmall = new a0_2(0, fontSize17, weight17, null, null, null, null, letterSpacing17, null, null, null, 0, null, null, null, 0, 0, 0L, null, platformStyle17, null, 0, 0, null, 16252793, null);
        J_2 weight18 = fontWeights.F();
        long fontSize18 = z_2.m(16);
        long letterSpacing18 = z_2.e(0.006d);
        F_2 platformStyle18 = new F_2(true);
        LabelTiny = new a0_2(0, fontSize18, weight18, null, null, null, null, letterSpacing18, null, null, null, 0, null, null, null, 0, 0, 0L, null, platformStyle18, null, 0, 0, null, 16252793, null);
    }

    @NotNull
    public static final v_2 getBrandFontFamily() {
        return BrandFontFamily;
    }

    @NotNull
    public static final a0_2 getLabelSmall() {
        // Returns the style with size 14, letter spacing 0.018, no font family and no line height.
        return LabelSmall;
    }

    @NotNull
    public static final a0_2 getLabelTiny() {
        // Returns the style with size 16, letter spacing 0.006, no font family and no line height.
        return LabelTiny;
    }

    @NotNull
    public static final a0_2 getDisplayLarge() {
        // Returns the field TitleSmall: size 18, line height 18, letter spacing 0.001.
        return TitleSmall;
    }

    @NotNull
    public static final a0_2 getTitleSmall() {
        // Returns the field BodyMedium: size 16, line height 16, letter spacing 0.009.
        return BodyMedium;
    }

    @NotNull
    public static final a0_2 getBodyMedium() {
        // Returns the field TitleLarge: size 16, line height 18.96, carrying the text decoration.
        return TitleLarge;
    }

    @NotNull
    public static final a0_2 getTitleLarge() {
        // Returns the field HeadlineSmall: size 14, line height 17.
        return HeadlineSmall;
    }

    @NotNull
    public static final a0_2 getHeadlineSmall() {
        // Returns the field HeadlineMedium: size 12, line height 14.52.
        return HeadlineMedium;
    }

    @NotNull
    public static final a0_2 getHeadlineMedium() {
        // Returns the field DisplayLarge: size 16, with no font family and no line height.
        return DisplayLarge;
    }

    @NotNull
    public static final t1_2 getMaterialTypography() {
        return MaterialTypography;
    }
}
