/*
 * Pairs two color selector resource IDs as singleton objects. One object uses two different
 * selectors, while the other repeats the same selector in both slots.
 */
package com.bramevel.marshallbt.ui.fragment.more.newsletter

import com.bramevel.marshallbt.R

sealed class ResourceIdPair(val firstResId: Int, val secondResId: Int) {
    object SplitResColorPair : ResourceIdPair(R.color.text_selector_positive, R.color.text_selector_neutral_negative)

    object SameResColorPair : ResourceIdPair(R.color.text_selector_eq_light_voice, R.color.text_selector_eq_light_voice)
}
