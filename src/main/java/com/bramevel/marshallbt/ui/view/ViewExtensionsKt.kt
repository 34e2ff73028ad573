/*
 * Adds a layout-change listener that passes only the changed view to the given action; the
 * listener is not returned, so this helper offers no way to remove it.
 */
package com.bramevel.marshallbt.ui.view

import android.view.View

fun View.onLayoutChanged(action: (View) -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            action.invoke(v)
        }
    })
}
