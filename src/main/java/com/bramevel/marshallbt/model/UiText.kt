/*
 * Represents UI text either as a literal string or as a string resource id with format arguments
 * and a format style.
 */
package com.bramevel.marshallbt.model

import androidx.annotation.StringRes

sealed class UiText {
    data class DynamicString(val value: String) : UiText()
    class ResourceString(@StringRes val resId: Int, vararg val args: Any, val textFormat: UiTextFormat = UiTextFormat.NONE) : UiText() {
        constructor(@StringRes resId: Int, args: Array<Any>) : this(resId, *args)
    }
}
