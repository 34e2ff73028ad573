/*
 * Pairs the manual and policy codes that LanguageCodes stores per language.
 */
package com.bramevel.marshallbt.model

data class LanguageData(
    val manualUrl: String,
    val policyUrl: String
)
