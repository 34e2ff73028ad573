package com.bramevel.marshallbt.viewmodels.devicesettings

import androidx.annotation.DrawableRes

/**
 * A source is shown either as a drawable icon id or as a text label, never both.
 */
sealed class SourceIndication {
    /**
     * This class holds the icon resource id of the source
     */
    data class IconIndication(@DrawableRes val iconId: Int) : SourceIndication() {
        override fun toString(): String {
            return "IconIndication: Source icon id: $iconId"
        }
    }

    /**
     * This class holds the label text of the source to be shown
     */
    data class TextIndication(val label: String) : SourceIndication() {
        override fun toString(): String {
            return "TextIndication: Source label: $label"
        }
    }
}
