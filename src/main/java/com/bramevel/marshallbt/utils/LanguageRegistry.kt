/*
 * Holds the fixed table of languages the app offers, each pairing two string resources with the
 * locale tags that select it, and finds an entry by tag.
 */
package com.bramevel.marshallbt.utils

import com.bramevel.marshallbt.R

object LanguageRegistry {
    /**
     * No tag appears in two entries, so list order never changes which entry a lookup returns.
     * Tags are matched whole, so Dutch answers only to nl-NL, and Norwegian to nb or nb-NO.
     */
    val languages = listOf(
        SupportedLanguage(R.string.language_instance_de, R.string.language_instance_de_native, listOf("de")),
        SupportedLanguage(R.string.language_instance_es, R.string.language_instance_es_native, listOf("es")),
        SupportedLanguage(R.string.language_instance_en, R.string.language_instance_en_native, listOf("en")),
        SupportedLanguage(
            R.string.language_instance_fr,
            R.string.language_instance_fr_native,
            listOf("fr")
        ),
        SupportedLanguage(
            R.string.language_instance_nl,
            R.string.language_instance_nl_native,
            listOf("nl-NL")
        ),
        SupportedLanguage(R.string.language_instance_nb, R.string.language_instance_nb_native, listOf("nb", "nb-NO")),
        SupportedLanguage(R.string.language_instance_sv, R.string.language_instance_sv_native, listOf("sv")),
        SupportedLanguage(
            R.string.language_instance_fil,
            R.string.language_instance_fil_native,
            listOf("fil", "tl")
        ),
        SupportedLanguage(
            R.string.language_instance_zh_hant,
            R.string.language_instance_zh_hant_native,
            listOf("zh-Hant", "zh-TW")
        ),
        SupportedLanguage(
            R.string.language_instance_zh_hans,
            R.string.language_instance_zh_hans_native,
            listOf("zh-Hans", "zh-CN")
        ),
        SupportedLanguage(R.string.language_instance_ja, R.string.language_instance_ja_native, listOf("ja")),
    )

    /**
     * Returns the first entry whose tag list holds the code exactly, case included; a bare zh, or
     * any tag absent from the table, gives null.
     */
    fun findByLanguageCode(languageCode: String): SupportedLanguage? {
        return languages.find { language ->
            language.languageCodesValue.contains(languageCode)
        }
    }
}
