/*
 * Sealed parcelable base holding an image id, a drawable placeholder and an optional aspect ratio.
 */
package com.bramevel.marshallbt.repository.image

import android.os.Parcelable
import androidx.annotation.DrawableRes

sealed class ImageResource(
    open val id: Any,
    @DrawableRes
    open val placeholder: Int,
    open val aspectRatio: Float? = null
) : Parcelable {
    companion object {
        const val NO_PLACEHOLDER = 0
    }
}
