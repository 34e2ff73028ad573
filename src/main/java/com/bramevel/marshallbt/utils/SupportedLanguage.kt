package com.bramevel.marshallbt.utils

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

/**
 * titleValue and subtitleValue hold string resource ids, not text.
 */
@StabilityInferred(parameters = 0)
data class SupportedLanguage(
    @StringRes
    val titleValue: Int,
    @StringRes
    val subtitleValue: Int,
    val languageCodesValue: List<String>,
)
