/*
 * Tells the UI how to show the current source: either a string resource label or a drawable icon,
 * each wrapped as a data class.
 */
package com.bramevel.marshallbt.ui.fragment.device.player

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

sealed class SourceIndication {
    data class TextIndication(@StringRes val labelId: Int) : SourceIndication() {
        override fun toString(): String {
            // Logs the raw resource id, not the resolved text.
            return "TextIndication: Source label: $labelId"
        }
    }

    data class IconIndication(@DrawableRes val iconId: Int) : SourceIndication() {
        override fun toString(): String {
            return "IconIndication: Source icon id: $iconId"
        }
    }
}
