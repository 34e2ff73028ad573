/*
 * Small View extensions that set visibility and alpha, usable only within the module.
 */
package com.bramevel.marshallbt.viewmodels.homescreen

import android.view.View

internal fun View.updateVisibility(visibility: Int) {
    this.visibility = visibility
}

internal fun View.updateAlpha(alpha: Float) {
    this.alpha = alpha
}
