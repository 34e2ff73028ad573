package about

import androidx.annotation.StringRes
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.model.about.AboutDeviceItemType

/**
 * A row of the about-device list: a piece of information about the device, or a row that opens
 * another screen.
 */
sealed class AboutItem(val type: AboutDeviceItemType) {

    /** An information row; a clickable one copies its details when tapped. */
    data class AboutDeviceItem(
        @StringRes val titleResId: Int,
        val details: String,
        val hasDivider: Boolean,
        val isClickable: Boolean = false,
    ) : AboutItem(AboutDeviceItemType.INFO)

    /** A row that opens the screen its directions lead to. */
    data class AboutDeviceItem2(
        @StringRes val titleTextId: Int,
        val navDirections: NavDirections,
    ) : AboutItem(AboutDeviceItemType.ACTION)
}
