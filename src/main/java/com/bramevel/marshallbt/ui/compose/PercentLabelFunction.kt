/*
 * Formats a slider value as a whole-number percent label, truncating toward zero, so 42.9 becomes
 * "42%".
 */
package com.bramevel.marshallbt.ui.compose

import com.bramevel.marshallbt.model.UiText

internal object PercentLabelFunction : (Float) -> UiText.DynamicString {
    override fun invoke(value: Float): UiText.DynamicString {
        return UiText.DynamicString(value.toInt().toString() + "%")
    }
}
