/*
 * Describes one quick guide page: its number, device subtype, item type and string resources, plus
 * the image it shows.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide

import androidx.annotation.StringRes
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.repository.image.ImageResource
import com.bramevel.marshallbt.repository.image.ImageResourceProvider

data class QuickGuidePageData(
    val pageNumber: Int,
    val deviceType: DeviceSubType,
    val itemType: GeneralItemType,
    @StringRes val labelResId: Int,
    @StringRes val toolbarResId: Int,
    @StringRes val descriptionResId: Int
) {
    /**
     * Recomputed on every read from the device subtype and page number; being outside the
     * constructor, it is excluded from equals, hashCode and copy.
     */
    val imageResource: ImageResource
        get() = ImageResourceProvider.QuickGuide
            .localOrRemoteQuickGuideImage(deviceSubType = deviceType, stepNumber = pageNumber)
}
