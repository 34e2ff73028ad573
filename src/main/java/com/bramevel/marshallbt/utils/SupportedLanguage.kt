package com.bramevel.marshallbt.utils

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred

/**
 * title and subtitle hold string resource ids, not text.
 */
@StabilityInferred(parameters = 0)
data class SupportedLanguage(
    @StringRes
    val title: Int,
    @StringRes
    val subtitle: Int,
    val languageCodes: List<String>,
)
