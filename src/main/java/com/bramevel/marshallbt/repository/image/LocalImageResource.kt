/*
 * Wraps a drawable resource id as an ImageResource with no placeholder, and parcels it as a single
 * int.
 */
package com.bramevel.marshallbt.repository.image

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.parcel.ParcelRepeatable

@ParcelRepeatable
data class LocalImageResource(
    @DrawableRes
    override val id: Int
) : ImageResource(id, NO_PLACEHOLDER) {
    companion object CREATOR : Parcelable.Creator<LocalImageResource> {
        /**
         * Reads the one int that writeToParcel writes, so the two methods must stay in step.
         */
        override fun createFromParcel(parcel: Parcel): LocalImageResource {
            return LocalImageResource(
                id = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<LocalImageResource?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
    }
}
