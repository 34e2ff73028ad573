/*
 * Builds the file name of a remote device image from optional device, family, color, image type,
 * ratio and density parts, and carries the resource through an Android Parcel. The constructor
 * arguments pass through assembleFileName in the companion, and its result goes to the superclass
 * together with the placeholder and the ratio value. The id getter returns that name as a String.
 * writeToParcel writes every field in a fixed order, and ParcelCreator reads them back in exactly
 * that order, so the two must be changed together.
 */
package com.bramevel.marshallbt.repository.image

import android.os.Parcel
import android.os.Parcelable
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.DeviceInfo.DeviceColor
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.remote.RemoteImageConfig
import timber.log.Timber

/**
 * Applies only when no density is passed; passing null explicitly leaves the density part out of
 * the name.
 */
private const val DEFAULT_DENSITY = "xxxhdpi"

/**
 * Appended straight after the joined parts, with no underscore before it.
 */
private const val DEFAULT_IMAGE_POSTFIX = ".webp"

/**
 * When no placeholder is given, it is the ratio's fallback, or 0 if there is no ratio.
 */
data class S3ImageResource(
    private val deviceSubType: DeviceSubType? = null,
    private val family: DeviceSubType? = null,
    private val eventDeviceType: EventDeviceType? = null,
    private val color: DeviceColor? = null,
    private val imageType: String? = null,
    private val density: String? = DEFAULT_DENSITY,
    private val fileType: String = DEFAULT_IMAGE_POSTFIX,
    private val imageRatio: Ratio? = null,
    override val placeholder: Int = imageRatio?.fallback ?: 0
) : ImageResource(
    assembleFileName(
        deviceSubType,
        family,
        eventDeviceType,
        color,
        imageType,
        imageRatio,
        density,
        fileType
    ),
    placeholder,
    imageRatio?.ratio
) {
    // The id of this resource is always the assembled file name.
    override val id: String
        get() = super.id as String

    companion object {
        /**
         * Parts are added in a fixed order: device, family, event device, color, image type, ratio
         * suffix, density. For example, a sub type mapping to JOPLIN_S, no color, image type
         * "hero" and the default density gives basePath + "joplinS_all_hero_xxxhdpi.webp".
         */
        private fun assembleFileName(
            deviceSubType: DeviceSubType?,
            family: DeviceSubType?,
            eventDeviceType: EventDeviceType?,
            color: DeviceColor?,
            imageType: String?,
            ratio: Ratio?,
            density: String?,
            fileType: String
        ): String {
            // The base path is put directly in front of the first part, with no separator added
            // here.
            val basePath = RemoteImageConfig.Defaults.imagePath()

            val parts = mutableListOf<String>()

            deviceSubType?.let {
                parts.add(toDeviceName(it.toEventDeviceType()))
            }

            family?.let {
                parts.add(toFamilyName(it.toEventDeviceType()))
            }

            eventDeviceType?.let {
                parts.add(toDeviceName(it))
            }

            // The color part is added only when at least one device-related part is present. A
            // null color then becomes "all", so a name with no device parts has no color part at
            // all.
            if (deviceSubType.hasDeviceType(family, eventDeviceType)) {
                parts.add(colorSuffix(color))
            }

            imageType?.let {
                parts.add(it)
            }

            ratio?.let {
                parts.add(it.suffix)
            }

            density?.let {
                parts.add(it) // add density string directly
            }

            // If every optional part is null, the list is empty and the name is just the base path
            // followed by the file type.
            return "$basePath${parts.joinToString("_")}$fileType".also {
                Timber.d("ASW image file name: $it")
            }
        }

        /**
         * Uses the lowercased enum constant name, so renaming a DeviceColor constant changes the
         * file names requested.
         */
        private fun colorSuffix(color: DeviceColor?) = color?.name?.lowercase() ?: "all"

        /**
         * Maps each event device type to a fixed file-name token, and several tokens differ from
         * the constant name (EMBERTON gives "brixton"). The when has no else branch, so a new
         * EventDeviceType constant will not compile until it is given a token here.
         */
        private fun toDeviceName(deviceType: EventDeviceType) = when (deviceType) {
            EventDeviceType.JOPLIN_S -> "joplinS"
            EventDeviceType.JOPLIN_M -> "joplinM"
            EventDeviceType.JOPLIN_L -> "joplinL"
            EventDeviceType.OZZY -> "ozzy"
            EventDeviceType.SAXON -> "saxon"
            EventDeviceType.SAMMY -> "sammy"
            EventDeviceType.FILIPPA -> "filippa"
            EventDeviceType.GAHAN -> "gahan"
            EventDeviceType.TYLER_S -> "tylerS"
            EventDeviceType.TYLER_M -> "tylerM"
            EventDeviceType.TYLER_L -> "tylerL"
            EventDeviceType.LENNOX -> "lennox"
            EventDeviceType.IGGY -> "iggy"
            EventDeviceType.EMBERTON_II -> "embertonii"
            EventDeviceType.JETT -> "jett"
            EventDeviceType.EMBERTON -> "brixton"
            EventDeviceType.STOCKWELL_II -> "hendrix_s"
            EventDeviceType.KILBURN_II -> "hendrix_m"
            EventDeviceType.TUFTON -> "hendrix_l"
            EventDeviceType.MAJOR_IV -> "bonham"
            EventDeviceType.MAJOR_III -> "major_iii"
            EventDeviceType.MINOR_II -> "minor_ii"
            EventDeviceType.MODE_EQ -> "mode_eq"
            EventDeviceType.MODE -> "mode"
            EventDeviceType.MOON -> "moon"
            EventDeviceType.AMY_S -> "amyS"
            EventDeviceType.AMY_M -> "amyM"
            EventDeviceType.PLANT -> "plant"
            EventDeviceType.WATTS -> "watts"
            EventDeviceType.ROBYN -> "robyn"
            EventDeviceType.TURNER -> "turner"
            EventDeviceType.WEMBLEY -> "wembley"
            EventDeviceType.SMITH -> "smith"
            EventDeviceType.LYKKE -> "lykke"
            EventDeviceType.NINA -> "nina"
            EventDeviceType.WATERS -> "waters"
            EventDeviceType.ZAPPA_L -> "zappaL"
            EventDeviceType.NICKS_S -> "nicksS"
            EventDeviceType.NICKS_M -> "nicksM"
        }

        /**
         * Size variants of one family share a single token. Any type not grouped here falls back
         * to its device token.
         */
        private fun toFamilyName(deviceType: EventDeviceType) = when (deviceType) {
            EventDeviceType.JOPLIN_S,
            EventDeviceType.JOPLIN_M,
            EventDeviceType.JOPLIN_L -> "joplin"
            EventDeviceType.EMBERTON -> "brixton"
            EventDeviceType.EMBERTON_II -> "embertonii"
            EventDeviceType.TYLER_S,
            EventDeviceType.TYLER_M,
            EventDeviceType.TYLER_L -> "tyler"
            EventDeviceType.AMY_S,
            EventDeviceType.AMY_M -> "amy"
            EventDeviceType.NICKS_S,
            EventDeviceType.NICKS_M -> "nicks"
            EventDeviceType.KILBURN_II,
            EventDeviceType.STOCKWELL_II,
            EventDeviceType.TUFTON -> "hendrix"
            else -> toDeviceName(deviceType)
        }

        /**
         * Extension on a nullable receiver: true when the receiver or either argument is non-null.
         */
        private fun DeviceSubType?.hasDeviceType(
            family: DeviceSubType?,
            eventDeviceType: EventDeviceType?
        ) =
            this != null || family != null || eventDeviceType != null

        /**
         * JvmField exposes CREATOR as a static field, which is where the Parcelable mechanism
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<S3ImageResource> = ParcelCreator()
    }

    /**
     * Each nullable enum is written as a 0/1 presence flag followed by its constant name.
     * ParcelCreator relies on this layout.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            deviceSubType.also {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeString(it.name)
                }
            }

            family.also {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeString(it.name)
                }
            }

            eventDeviceType.also {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeString(it.name)
                }
            }

            color.also {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    writeString(it.name)
                }
            }

            // These go through writeString, which accepts null, so they need no presence flag.
            writeString(imageType)
            writeString(density)
            writeString(fileType)

            // The ratio uses the same presence flag and then writes its own fields, which
            // Ratio.CREATOR reads back.
            imageRatio.also {
                if (it == null) writeInt(0)
                else {
                    writeInt(1)
                    it.writeToParcel(out, flags)
                }
            }

            // The placeholder is stored as it is, so a restored instance keeps it rather than
            // recomputing it from the ratio.
            writeInt(placeholder)
        }
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<S3ImageResource> {
        /**
         * Reads in the same order writeToParcel writes. fileType is non-null in the constructor,
         * hence the non-null assertion.
         */
        override fun createFromParcel(parcel: Parcel) = S3ImageResource(
            if (parcel.readInt() == 0) null else DeviceSubType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else DeviceSubType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else EventDeviceType.valueOf(parcel.readString()!!),
            if (parcel.readInt() == 0) null else DeviceColor.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else Ratio.CREATOR.createFromParcel(parcel),
            parcel.readInt()
        )

        /**
         * Returns an array of nulls of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int) = arrayOfNulls<S3ImageResource?>(size)
    }
}
