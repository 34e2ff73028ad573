/*
 * Parcelable value describing one gesture row: a string on each side of an icon, an optional label
 * and a haptic timing list.
 */
package com.bramevel.marshallbt.model.devicesettings

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bramevel.marshallbt.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class ABLegendRow(
    @StringRes val left: Int,
    @DrawableRes val gestureIcon: Int,
    @StringRes val right: Int,
    @StringRes val gestureLabel: Int?,
    val hapticPattern: List<Long>,
) : Parcelable {

    fun isGestureEnabled(): Boolean {
        // True unless both sides are the disabled string.
        return left != R.string.ab_gesture_disabled || right != R.string.ab_gesture_disabled
    }
}
