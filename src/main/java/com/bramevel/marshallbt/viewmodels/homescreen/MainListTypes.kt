package com.bramevel.marshallbt.viewmodels.homescreen

import android.view.View

/**
 * visibility takes View.VISIBLE, INVISIBLE or GONE.
 */
internal fun updateVisibility(view: View, visibility: Int) {
    view.visibility = visibility
}

/**
 * alpha runs from 0, transparent, to 1, opaque.
 */
internal fun updateAlpha(view: View, alpha: Float) {
    view.alpha = alpha
}
