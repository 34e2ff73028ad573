/*
 * Pairs a firmware version string with its Firmware description and writes both into a Parcel in a
 * fixed order, which createFromParcel reads back in the same order.
 */
package com.bramevel.marshallbt.model.ota.file

import android.os.Parcel
import android.os.Parcelable

data class FWUpdateData(
    val version: String,
    val firmware: Firmware
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        // Firmware's four strings follow the version in the same parcel, so the reader must take
        // the version first and then hand the parcel to Firmware.CREATOR.
        firmware.writeToParcel(parcel, 0)
    }

    companion object CREATOR : Parcelable.Creator<FWUpdateData> {
        override fun createFromParcel(parcel: Parcel): FWUpdateData =
            FWUpdateData(
                parcel.readString()!!,
                Firmware.CREATOR.createFromParcel(parcel)
            )

        override fun newArray(size: Int): Array<FWUpdateData?> {
            return arrayOfNulls(size)
        }
    }
}
