/*
 * Maps an integer count to a plural category (Zero, One, Two, Few, Many or Other) for the app's
 * language. pluralRuleFor takes the long tag and short language from a LanguageManager.
 * pluralRuleForLocale sends Chinese tags to ruleChinese and otherwise dispatches on the short
 * code, and pluralRuleForLanguage picks a per-language rule method by exact two-letter code.
 * PLURAL_NAMES turns the chosen category into the lower-case name that ResourceLoader puts into
 * plural keys. Every rule method is static and depends only on its arguments.
 */
package com.sydalio.android;

import com.sydalio.android.Sydalio.PluralRule;

import java.util.HashMap;

public class PluralRules {


    /**
     * Category-to-name table built with an anonymous HashMap subclass whose initializer block puts
     * all six entries. It is public, static and mutable, so a put from any caller changes the
     * names for every lookup.
     */
    public static final HashMap<PluralRule, String> PLURAL_NAMES = new HashMap<PluralRule, String>() {
        {
            put(PluralRule.Zero, "zero");
            put(PluralRule.One, "one");
            put(PluralRule.Two, "two");
            put(PluralRule.Few, "few");
            put(PluralRule.Many, "many");
            put(PluralRule.Other, "other");
        }
    };

    // Access functions

    public static PluralRule pluralRuleFor(LanguageManager config, int count) {
        // Passes on the config's long tag and short language. config must not be null, since both
        // getters are called on it.
        return pluralRuleForLocale(count, config.getLongLanguageTag(), config.getShortLanguage());
    }

    /**
     * Matches language with exact, case-sensitive equals, so "EN" or "en-US" fall through to the
     * English rule. A null language throws NullPointerException on the first comparison. For
     * example, ("pl", 22) runs rulePolish and returns Few.
     */
    public static PluralRule pluralRuleForLanguage(int count, String language) {
        PluralRule rule = PluralRule.Other;
        if ( language.equals("ar") ) rule  = ruleArabic(count);
        else if ( language.equals("ca") ) rule  = ruleCatalan(count);
        else if ( language.equals("hr") ) rule  = ruleCroatian(count);
        else if ( language.equals("cs") ) rule  = ruleCzech(count);
        else if ( language.equals("da") ) rule  = ruleDanish(count);
        else if ( language.equals("nl") ) rule  = ruleDutch(count);
        else if ( language.equals("en") ) rule  = ruleEnglish(count);
        else if ( language.equals("fr") ) rule  = ruleFrench(count);
        else if ( language.equals("de") ) rule  = ruleGerman(count);
        else if ( language.equals("fi") ) rule  = ruleFinnish(count);
        else if ( language.equals("el") ) rule  = ruleGreek(count);
        else if ( language.equals("he") ) rule  = ruleHebrew(count);
        else if ( language.equals("hu") ) rule  = ruleHungarian(count);
        else if ( language.equals("id") ) rule  = ruleIndonesian(count);
        else if ( language.equals("it") ) rule  = ruleItalian(count);
        else if ( language.equals("ja") ) rule  = ruleJapanese(count);
        else if ( language.equals("ko") ) rule  = ruleKorean(count);
        else if ( language.equals("lv") ) rule  = ruleLatvian(count);
        else if ( language.equals("ms") ) rule  = ruleMalay(count);
        else if ( language.equals("nb") ) rule  = ruleNorwegianBokmal(count);
        else if ( language.equals("nn") ) rule  = ruleNorwegianNynorsk(count);
        else if ( language.equals("pl") ) rule  = rulePolish(count);
        else if ( language.equals("pt") ) rule  = rulePortuguese(count);
        else if ( language.equals("ro") ) rule  = ruleRomanian(count);
        else if ( language.equals("ru") ) rule  = ruleRussian(count);
        else if ( language.equals("es") ) rule  = ruleSpanish(count);
        else if ( language.equals("sk") ) rule  = ruleSlovak(count);
        else if ( language.equals("sv") ) rule  = ruleSwedish(count);
        else if ( language.equals("th") ) rule  = ruleThai(count);
        else if ( language.equals("tr") ) rule  = ruleTurkish(count);
        else if ( language.equals("uk") ) rule  = ruleUkrainian(count);
        else if ( language.equals("vi") ) rule  = ruleVietnamese(count);
        else rule = ruleEnglish(count);

        return rule;
    }


    /**
     * Only Chinese tags, "zh" or anything starting with "zh-", are decided from longLanguage.
     * Every other tag, such as "de-AT" with short "de", is resolved from shortLanguage alone.
     * Two-letter short codes go through pluralRuleForLanguage, three-letter ones get the English
     * rule, and any other length keeps the initial Other.
     */
    public static PluralRule pluralRuleForLocale(int count, String longLanguage, String shortLanguage) {
        PluralRule rule = PluralRule.Other;

        // In case the long language differs from the short one ( e.g. de-AT )
        // check if we can get a plural rule for this variant first
        if ( longLanguage.startsWith("zh-") || longLanguage.equals("zh") )
        {
            return ruleChinese(count, longLanguage);
        }

        if ( shortLanguage.length() == 2 )
        {
            rule = pluralRuleForLanguage(count, shortLanguage);
        }
        else if ( shortLanguage.length() == 3 )
        {
            // 3 letter languages are mostly not supported
            // so finally return the rule for english
            rule = ruleEnglish(count);
        }

        return rule;
    }
    /**
     * Returns the shared PLURAL_NAMES instance itself, not a copy.
     */
    public static HashMap<PluralRule, String> getPluralNames() {
        return PLURAL_NAMES;
    }


    // Rules

    public static PluralRule ruleArabic(int n) {
        // Counts 0, 1 and 2 get their own categories. For other counts n % 100 decides: 3..10 is
        // Few (103), 11..99 is Many (111), and remainders 0..2 fall to Other (100, 102). Negative
        // counts give negative remainders and also end at Other.
        switch (n) {
            case 0:
                return PluralRule.Zero;
            case 1:
                return PluralRule.One;
            case 2:
                return PluralRule.Two;
            default:
                final int mod100 = n % 100;
                if ((mod100 >= 3) && (mod100 <= 10)) {
                    return PluralRule.Few;
                }
                if (mod100 >= 11) {
                    return PluralRule.Many;
                }
        }

        return PluralRule.Other;
    }

    /**
     * Two-form rule: exactly 1 is One, and every other count, including 0 and negatives, is Other.
     * The Danish, Dutch, English, Finnish, German, Greek, Hungarian, Italian, Norwegian,
     * Portuguese, Spanish and Swedish rules repeat the same test.
     */
    public static PluralRule ruleCatalan(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    /**
     * Counts ending in 1 but not in 11 are One (1, 21, 101). Counts ending in 2..4 outside 12..14
     * are Few (2, 23, 104). Everything else, including 0, 11 and 12, is Many.
     */
    public static PluralRule ruleCroatian(int n) {
        final int mod10 = n %10;
        final int mod100 = n % 100;
        if ( mod10 == 1 && mod100 != 11) {
            return PluralRule.One;
        }
        if ( mod10 >= 2 && mod10 <= 4 && !(mod100 >= 12 && mod100 <= 14)) {
            return PluralRule.Few;
        }
        return PluralRule.Many;
    }

    /**
     * Only the exact values 2, 3 and 4 are Few. No modulo is applied, so 22, 104 and 0 all give
     * Other.
     */
    public static PluralRule ruleCzech(int n) {
        switch (n) {
            case 1:
                return PluralRule.One;
            case 2:
                return PluralRule.Few;
            case 3:
                return PluralRule.Few;
            case 4:
                return PluralRule.Few;
            default:
                return PluralRule.Other;
        }
    }

    public static PluralRule ruleDanish(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    public static PluralRule ruleDutch(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    public static PluralRule ruleEnglish(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    public static PluralRule ruleFinnish(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    /**
     * Unlike the two-form rules, 0 also maps to One here.
     */
    public static PluralRule ruleFrench(int n) {
        if (n == 0 || n == 1) {
            return PluralRule.One;
        }
        return PluralRule.Other;

    }

    public static PluralRule ruleGerman(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    public static PluralRule ruleGreek(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    /**
     * The explicit cases settle 0..10, so only counts above 10 or below 0 reach the mod10 test.
     * 20, 30 or 100 give Many, while 11 or 25 give Other. -10 also gives Many, because -10 % 10 is
     * 0.
     */
    public static PluralRule ruleHebrew(int n) {
        final int mod10 = n % 10;
        switch (n) {
            case 1:
                return PluralRule.One;
            case 2:
                return PluralRule.Two;
            case 0:
                return PluralRule.Other;
            case 10:
                return PluralRule.Other;
            case 3:
                return PluralRule.Other;
            case 4:
                return PluralRule.Other;
            case 5:
                return PluralRule.Other;
            case 6:
                return PluralRule.Other;
            case 7:
                return PluralRule.Other;
            case 8:
                return PluralRule.Other;
            case 9:
                return PluralRule.Other;
            default:
                if (mod10 == 0) {
                    return PluralRule.Many;
                }
                break;
        }
        return PluralRule.Other;
    }

    public static PluralRule ruleHungarian(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    /**
     * Single-form rule that ignores the count and returns Other. The Thai, Malay, Turkish, Korean,
     * Vietnamese, Indonesian, ruleOtherOnly and ruleSingleForm methods do the same.
     */
    public static PluralRule ruleJapanese(int n) {
        return PluralRule.Other;
    }

    public static PluralRule ruleThai(int n) {
        return PluralRule.Other;
    }

    public static PluralRule ruleMalay(int n) {
        return PluralRule.Other;
    }

    public static PluralRule ruleTurkish(int n) {
        return PluralRule.Other;
    }

    public static PluralRule ruleKorean(int n) {
        return PluralRule.Other;
    }

    public static PluralRule ruleVietnamese(int n) {
        return PluralRule.Other;
    }

    public static PluralRule ruleIndonesian(int n) {
        return PluralRule.Other;
    }

    public static PluralRule ruleOtherOnly(int n) {
        return PluralRule.Other;
    }

    public static PluralRule ruleSingleForm(int n) {
        return PluralRule.Other;
    }

    public static PluralRule ruleItalian(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    /**
     * 0 is Zero, and counts ending in 1 but not in 11 are One (1, 21, 31). Everything else,
     * including 2, 11 and 22, is Many. Negative counts end at Many because their remainders are
     * negative.
     */
    public static PluralRule ruleLatvian(int n) {
        final int mod10 = n % 10;
        final int mod100 = n % 100;
        if ( n==  0) {
            return PluralRule.Zero;
        }
        if (n == 1) {
            return PluralRule.One;
        }
        if (mod10 == 1 && mod100 != 11) {
            return PluralRule.One;
        }
        return PluralRule.Many;
    }

    public static PluralRule ruleNorwegianBokmal(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    public static PluralRule ruleNorwegianNynorsk(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    /**
     * Only exactly 1 is One, so 21 and 31 are Many. Counts whose last digit is 2..4 outside 12..14
     * are Few (2, 22, 104). The rest, including 0, 5 and 12, are Many.
     */
    public static PluralRule rulePolish(int n) {
        final int mod10 = n % 10;
        final int mod100 = n % 100;
        if ( n== 1) {
            return PluralRule.One;
        }
        if ( !(mod10 >= 2 && mod10 <= 4) || (mod100 >= 12 && mod100 <= 14) ) {
            return PluralRule.Many;
        }
        return PluralRule.Few;
    }

    public static PluralRule rulePortuguese(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    /**
     * 1 is One. 0 and any count whose n % 100 lies in 2..19 are Few (2, 19, 102). 20, 101 and
     * every other count are Other; 101 % 100 is 1, which fails the > 1 test.
     */
    public static PluralRule ruleRomanian(int n) {
        final int mod100 = n % 100;
        if ( n == 1 ) {
            return PluralRule.One;
        }
        if ( (n == 0) || (mod100 > 1 && mod100 <= 19) ) {
            return PluralRule.Few;
        }
        return PluralRule.Other;
    }

    /**
     * Uses the same digit tests as ruleCroatian. Ending in 1 but not 11 is One (21), and ending in
     * 2..4 outside 12..14 is Few (22). The rest, including 0, 11 and 25, is Many, and -1 is Many
     * because its remainder is -1.
     */
    public static PluralRule ruleRussian(int n) {
        final int mod10 = n % 10;
        final int mod100 = n % 100;
        if ( mod10 == 1 && !(mod100 == 11) ) {
            return PluralRule.One;
        }
        if ( mod10 >= 2 && mod10 <= 4 && !(mod100 >= 12 && mod100 <= 14) ) {
            return PluralRule.Few;
        }
        return PluralRule.Many;
    }

    /**
     * Uses the same exact-value table as ruleCzech: 1 is One, 2..4 are Few, and anything else is
     * Other.
     */
    public static PluralRule ruleSlovak(int n) {
        switch (n) {
            case 1:
                return PluralRule.One;
            case 2:
                return PluralRule.Few;
            case 3:
                return PluralRule.Few;
            case 4:
                return PluralRule.Few;
            default:
                return PluralRule.Other;
        }
    }

    public static PluralRule ruleSpanish(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    public static PluralRule ruleSwedish(int n) {
        return n == 1 ? PluralRule.One : PluralRule.Other;
    }

    /**
     * Identical to ruleRussian: 1 and 101 give One, 3 gives Few and 14 gives Many.
     */
    public static PluralRule ruleUkrainian(int n) {
        final int mod10 = n % 10;
        final int mod100 = n % 100;
        if ( mod10 == 1 && !(mod100 == 11) ) {
            return PluralRule.One;
        }
        if ( mod10 >= 2 && mod10 <= 4 && !(mod100 >= 12 && mod100 <= 14) ) {
            return PluralRule.Few;
        }
        return PluralRule.Many;
    }

    /**
     * Both branches return Other, so every Chinese tag and count gets the single Other form.
     */
    public static PluralRule ruleChinese(int n, String longLanguage) {        // China: zh-Hans, zh-Hans-CN
        // Singapore: zh-Hans-SG
        // Taiwan: zh-Hant, zh-Hant-TW
        // Hongkong: zh-Hant-HK, zh-HK
        // Macau: zh-Hant-MO, zh-MO
        if ( longLanguage.startsWith("zh-") ||
                longLanguage.equals("zh") ) {
            return PluralRule.Other;
        }
        return PluralRule.Other;
    }

    /**
     * shortLanguage plays no part in the result.
     */
    public static PluralRule ruleDefault(final int n, final String shortLanguage) {
        // Falls back to the english rule
        PluralRule rule = PluralRule.Other;
        return ruleEnglish(n);
    }
}
