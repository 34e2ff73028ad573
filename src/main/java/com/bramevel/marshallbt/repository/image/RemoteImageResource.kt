/*
 * Builds a remote image URL from optional device attributes and makes it parcelable. The
 * constructor hands its fields to composeFileName, and the result becomes the inherited id; the
 * placeholder defaults to the ratio's fallback and the aspect ratio comes from the ratio.
 * Parcelling writes the source fields, not the URL, so reading calls the constructor again and
 * rebuilds the id.
 */
package com.bramevel.marshallbt.repository.image

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.parcel.ParcelRepeatable
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.remote.ImageUrls
import timber.log.Timber

@ParcelRepeatable
data class RemoteImageResource(
    private val deviceSubType: DeviceSubType? = null,
    private val family: DeviceSubType? = null,
    private val eventDeviceType: EventDeviceType? = null,
    private val color: DeviceInfo.DeviceColor? = null,
    private val imageType: String? = null,
    private val density: String? = DEFAULT_DENSITY,
    private val fileType: String = DEFAULT_IMAGE_POSTFIX,
    private val imageRatio: Ratio? = null,
    @DrawableRes
    override val placeholder: Int = imageRatio?.fallback ?: NO_PLACEHOLDER
) : ImageResource(
    id = composeFileName(
        type = deviceSubType,
        family = family,
        type2 = eventDeviceType,
        color = color,
        imageType = imageType,
        imageRatio = imageRatio,
        density = density,
        fileType = fileType
    ),
    placeholder = placeholder,
    aspectRatio = imageRatio?.ratio
) {
    /**
     * Narrows the inherited id to String; the cast holds because the superclass receives
     * composeFileName's String result.
     */
    override val id: String
        get() = super.id as String

    companion object {
        private const val DEFAULT_DENSITY = "xxxhdpi"
        private const val DEFAULT_IMAGE_POSTFIX = ".webp"

        private fun composeFileName(
            type: DeviceSubType?,
            family: DeviceSubType?,
            type2: EventDeviceType?,
            color: DeviceInfo.DeviceColor?,
            imageType: String?,
            imageRatio: Ratio?,
            density: String?,
            fileType: String
        ): String {
            val imageUrlPrefix = ImageUrls.getImageUrl()
            // Present parts are joined with underscores, then fileType is appended, then the
            // prefix is put in front; for example, parts M, T, 4-3 and xxxhdpi give prefix +
            // M_T_4-3_xxxhdpi.webp.
            val fileName = buildList {
                type?.let { add(it.toEventDeviceType().toModelImageName()) }
                family?.let { add(it.toEventDeviceType().toProductImageName()) }
                type2?.let { add(it.toModelImageName()) }
                // Color is added only when hasDeviceType returns true for the three type
                // arguments, and getColorName is then called on color even if it is null.
                if (hasDeviceType(type, family, type2)) {
                    add(color.getColorName())
                }
                imageType?.let { add(it) }
                imageRatio?.let { add("${imageRatio.suffix}") }
                // Passing density = null explicitly drops the density part instead of using the
                // xxxhdpi default.
                density?.let { add(density) }
            }.run {
                joinToString(separator = "_") + fileType
            }.run {
                "$imageUrlPrefix$this"
            }
            Timber.v("Remote image file name: $fileName")
            return fileName

        }

        @JvmField
        val CREATOR: Parcelable.Creator<RemoteImageResource> =
            object : Parcelable.Creator<RemoteImageResource> {
                override fun createFromParcel(parcel: Parcel): RemoteImageResource {
                    // Reads in exactly the order that writeToParcel writes: a 0 flag means null,
                    // and otherwise the enum is rebuilt by valueOf, which throws on an unknown
                    // name.
                    return RemoteImageResource(
                        deviceSubType = if (parcel.readInt() == 0) null else DeviceSubType.valueOf(
                            parcel.readString()!!
                        ),
                        family = if (parcel.readInt() == 0) null else DeviceSubType.valueOf(
                            parcel.readString()!!
                        ),
                        eventDeviceType = if (parcel.readInt() == 0) null else EventDeviceType.valueOf(
                            parcel.readString()!!
                        ),
                        color = if (parcel.readInt() == 0) null else DeviceInfo.DeviceColor.valueOf(
                            parcel.readString()!!
                        ),
                        imageType = parcel.readString(),
                        density = parcel.readString(),
                        fileType = parcel.readString()!!,
                        imageRatio = if (parcel.readInt() == 0) null else Ratio.CREATOR.createFromParcel(
                            parcel
                        ),
                        placeholder = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<RemoteImageResource?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Each nullable enum is written as 0, or as 1 followed by its name.
        if (deviceSubType == null) writeInt(0) else {
            writeInt(1); writeString(deviceSubType.name)
        }
        if (family == null) writeInt(0) else {
            writeInt(1); writeString(family.name)
        }
        if (eventDeviceType == null) writeInt(0) else {
            writeInt(1); writeString(eventDeviceType.name)
        }
        if (color == null) writeInt(0) else {
            writeInt(1); writeString(color.name)
        }
        writeString(imageType)
        writeString(density)
        // fileType is non-null, which matches the !! on read.
        writeString(fileType)
        if (imageRatio == null) writeInt(0) else {
            // The ratio writes its fields inline after the flag, and createFromParcel reads them
            // there through Ratio.CREATOR.
            writeInt(1); imageRatio.writeToParcel(dest, flags)
        }
        // Written as is, so a custom placeholder survives parcelling rather than being reset to
        // the ratio's fallback.
        writeInt(placeholder)
    }
}
