/*
 * Turns a UiText into display text, either from a Context outside Compose or inside a composable.
 * Both paths send resource strings through the same UiTextFormat step, so they give the same
 * casing, while dynamic strings are returned unchanged and skip formatting.
 */
@file:JvmName("UiTextExtensionKt")

package com.bramevel.marshallbt.ui.compose

import android.content.Context
import androidx.compose.runtime.Composable
import com.sydalio.android.ViewTranslationBridge
import com.sydalio.android.stringResource
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.UiTextFormat

fun UiText.asString(context: Context): String {
    return when (this) {
        is UiText.DynamicString -> value
        is UiText.ResourceString -> {
            val format = ViewTranslationBridge.translateViewFormatted(context, resId, *args)
            textFormat.apply(format)
        }
    }
}

@Composable
fun UiText.asComposableString(): String {
    return when (this) {
        is UiText.DynamicString -> value
        is UiText.ResourceString -> textFormat.apply(stringResource(resId, *args))
    }
}

private fun UiTextFormat.apply(value: String): String = when (this) {
    UiTextFormat.NONE -> value
    UiTextFormat.UPPERCASE -> value.uppercase()
    // Lowercasing first makes the result independent of the resource's own casing, e.g. "BLUETOOTH
    // off" becomes "bluetooth off" and then "Bluetooth off".
    UiTextFormat.CAPITALIZE_FIRST -> value.lowercase().replaceFirstChar { it.uppercase() }
}
