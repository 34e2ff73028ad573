/*
 * Describes an image aspect ratio paired with a placeholder drawable, and derives a float ratio
 * and a width-height suffix from the two sides. Five shared instances are exposed through getters,
 * and the type parcels itself as two floats and an int.
 */
package com.bramevel.marshallbt.repository.image

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.parcel.ParcelRepeatable
import com.bramevel.marshallbt.R

@ParcelRepeatable
data class Ratio(
    private val width: Float,
    private val height: Float,
    @DrawableRes
    val fallback: Int
) : Parcelable {
    /**
     * Float division, so 4 by 3 gives about 1.333; a zero height gives infinity or NaN instead of
     * throwing.
     */
    val ratio = width / height

    /**
     * Each side is truncated to an int, so Ratio(19f, 16f, ...) yields "19-16".
     */
    val suffix = "${width.toInt()}-${height.toInt()}"

    companion object {
        private val RATIO_1_1 = Ratio(1f, 1f, R.drawable.img_placeholder_1to1)
        private val RATIO_4_3 = Ratio(4f, 3f, R.drawable.img_placeholder_4to3)
        private val RATIO_19_16 = Ratio(19f, 16f, R.drawable.img_placeholder_19to16)
        private val RATIO_15_14 = Ratio(15f, 14f, R.drawable.img_placeholder_15to14)
        private val RATIO_3_4 = Ratio(3f, 4f, R.drawable.img_placeholder_3to4)


        val ratio15_14: Ratio
            get() = RATIO_15_14

        val ratio19_16: Ratio
            get() = RATIO_19_16

        val ratio1_1: Ratio
            get() = RATIO_1_1

        val ratio3_4: Ratio
            get() = RATIO_3_4

        val ratio4_3: Ratio
            get() = RATIO_4_3


        @JvmField
        val CREATOR: Parcelable.Creator<Ratio> = object : Parcelable.Creator<Ratio> {
            override fun createFromParcel(parcel: Parcel): Ratio {
                return Ratio(
                    width = parcel.readFloat(),
                    height = parcel.readFloat(),
                    fallback = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<Ratio?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * The order must match createFromParcel; ratio and suffix are not written because they are
     * recomputed from width and height.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(width)
        writeFloat(height)
        writeInt(fallback)
    }
}
