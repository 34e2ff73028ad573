/*
 * Describes one firmware file by name, optional format, size and MD5 text, and passes them through
 * a Parcel as four strings.
 */
package com.bramevel.marshallbt.model.ota.file

import android.os.Parcel
import android.os.Parcelable

data class Firmware(
    val name: String,
    val format: String?,
    val size: String,
    val md5: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(format)
        parcel.writeString(size)
        parcel.writeString(md5)
    }

    companion object CREATOR : Parcelable.Creator<Firmware> {
        /**
         * Reads the strings in write order. Only format may be null; a null in any other slot
         * throws through !!.
         */
        override fun createFromParcel(parcel: Parcel): Firmware =
            Firmware(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<Firmware?> {
            return arrayOfNulls(size)
        }
    }

}
