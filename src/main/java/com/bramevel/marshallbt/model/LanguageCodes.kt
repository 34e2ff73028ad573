/*
 * Translates a system language code into two short codes, one returned by getManualUrl and one by
 * getPolicyUrl, by looking it up in a fixed table of LanguageData pairs. Any unknown code falls
 * back to "en". Keys are locale-style language codes, while the stored values are different codes
 * for several languages. Only the Chinese pair depends on the default locale's script.
 */
package com.bramevel.marshallbt.model

import java.util.Locale

object LanguageCodes {

    private const val RUSSIAN_CODE = "ru"
    private const val SPANISH_CODE = "es"
    private const val FINNISH_CODE = "fi"
    private const val NORWEGIAN_CODE = "no"
    private const val SWEDISH_CODE = "se"
    private const val INDONESIAN_CODE = "id"
    private const val JAPANESE_CODE = "jp"
    private const val PHILIPPINES_CODE = "ph"
    private const val CHINESE_SIMPLIFIED_CODE = "cn-simp"
    private const val CHINESE_TRADITIONAL_CODE = "cn-trad"

    private const val ENGLISH_CODE = "en"
    private const val DANISH_CODE = "da"
    private const val DUTCH_CODE = "nl"
    private const val GERMAN_CODE = "de"
    private const val FRENCH_CODE = "fr"
    private const val ITALIAN_CODE = "it"
    private const val PORTUGUESE_CODE = "pt"

    private const val RUSSIAN_LOCALE = "ru"
    private const val SPANISH_LOCALE = "es"
    private const val FINNISH_LOCALE = "fi"
    private const val NORWEGIAN_BOKMAL_CODE = "nb"
    private const val SWEDISH_LOCALE_CODE = "sv"
    private const val INDONESIAN_LOCALE = "in"
    private const val JAPANESE_LOCALE = "ja"
    private const val FILIPINO_CODE = "fil"

    private const val CHINESE_CODE = "zh"
    private const val SCRIPT_TRADITIONAL = "Hant"
    private const val CHINESE_SIMPLIFIED_LOCALE = "zh-cn"

    private const val CHINESE_TRADITIONAL_LOCALE = "zh-tw"

    private const val ENGLISH_LOCALE = "en"
    private const val DANISH_LOCALE = "da"
    private const val DUTCH_LOCALE = "nl"
    private const val GERMAN_LOCALE = "de"
    private const val FRENCH_LOCALE = "fr"
    private const val ITALIAN_LOCALE = "it"
    private const val PORTUGUESE_LOCALE = "pt"

    private const val RUSSIAN_DEFAULT = "ru"
    private const val SPANISH_DEFAULT = "es"
    private const val FINNISH_DEFAULT = "fi"
    private const val NORWEGIAN_DEFAULT = "no"
    private const val SWEDISH_DEFAULT = "se"
    private const val INDONESIAN_DEFAULT = "id"
    private const val JAPANESE_DEFAULT = "jp"
    private const val PHILIPPINES_DEFAULT = "ph"

    private const val ENGLISH_DEFAULT = "en"
    private const val DANISH_ALT_CODE = "dk"
    private const val DUTCH_ALT_CODE = "nl"
    private const val GERMAN_ALT_CODE = "de"
    private const val FRENCH_ALT_CODE = "fr"
    private const val ITALIAN_ALT_CODE = "it"
    private const val PORTUGUESE_ALT_CODE = "pt"

    /**
     * Built once, when the object is first accessed, so the Chinese pair reflects the default
     * locale at that moment and does not follow later locale changes. Keys match exactly, so "EN"
     * or "en-US" miss and fall back. Examples: "sv" gives "se" for both values, "nb" gives "no",
     * and "da" is the one non-Chinese entry whose two values differ ("da" and "dk").
     */
    private val LANGUAGE_DATA_BY_CODE: Map<String, LanguageData> = mapOf(
        ENGLISH_LOCALE to LanguageData(ENGLISH_DEFAULT, ENGLISH_DEFAULT),
        DANISH_LOCALE to LanguageData(DANISH_CODE, DANISH_ALT_CODE),
        DUTCH_LOCALE to LanguageData(DUTCH_ALT_CODE, DUTCH_ALT_CODE),
        GERMAN_LOCALE to LanguageData(GERMAN_ALT_CODE, GERMAN_ALT_CODE),
        FRENCH_LOCALE to LanguageData(FRENCH_ALT_CODE, FRENCH_ALT_CODE),
        ITALIAN_LOCALE to LanguageData(ITALIAN_ALT_CODE, ITALIAN_ALT_CODE),
        PORTUGUESE_LOCALE to LanguageData(PORTUGUESE_ALT_CODE, PORTUGUESE_ALT_CODE),
        RUSSIAN_LOCALE to LanguageData(RUSSIAN_DEFAULT, RUSSIAN_DEFAULT),
        SPANISH_LOCALE to LanguageData(SPANISH_DEFAULT, SPANISH_DEFAULT),
        FINNISH_LOCALE to LanguageData(FINNISH_DEFAULT, FINNISH_DEFAULT),
        NORWEGIAN_BOKMAL_CODE to LanguageData(NORWEGIAN_DEFAULT, NORWEGIAN_DEFAULT),
        SWEDISH_LOCALE_CODE to LanguageData(SWEDISH_DEFAULT, SWEDISH_DEFAULT),
        INDONESIAN_LOCALE to LanguageData(INDONESIAN_DEFAULT, INDONESIAN_DEFAULT),
        JAPANESE_LOCALE to LanguageData(JAPANESE_DEFAULT, JAPANESE_DEFAULT),
        FILIPINO_CODE to LanguageData(PHILIPPINES_DEFAULT, PHILIPPINES_DEFAULT),
        CHINESE_CODE to LanguageData(getChineseLocaleCode(), getChineseScriptCode())
    )

    /**
     * Feeds the manual side of the Chinese entry: "zh-tw" when isTraditionalChinese holds,
     * otherwise "zh-cn".
     */
    private fun getChineseLocaleCode(): String {
        return if (isTraditionalChinese()) CHINESE_TRADITIONAL_LOCALE else CHINESE_SIMPLIFIED_LOCALE
    }

    /**
     * Feeds the policy side of the same entry with the matching "cn-trad" or "cn-simp" code, so
     * both halves always agree on the script.
     */
    private fun getChineseScriptCode(): String {
        return if (isTraditionalChinese()) CHINESE_TRADITIONAL_CODE else CHINESE_SIMPLIFIED_CODE
    }

    @JvmStatic
    fun getManualUrl(systemLanguageCode: String): String {
        // Any code not in the table returns "en" rather than null, so callers always get a usable
        // code.
        return LANGUAGE_DATA_BY_CODE[systemLanguageCode]?.manualUrl ?: ENGLISH_DEFAULT
    }

    @JvmStatic
    fun getPolicyUrl(systemLanguageCode: String): String {
        return LANGUAGE_DATA_BY_CODE[systemLanguageCode]?.policyUrl ?: ENGLISH_DEFAULT
    }

    /**
     * Only the script subtag of the default locale is checked, so a locale such as zh-TW without
     * an explicit Hant script counts as Simplified.
     */
    private fun isTraditionalChinese(): Boolean {
        return Locale.getDefault().script == SCRIPT_TRADITIONAL
    }
}
