/*
 * Describes the four Lykke quick guide pages as data and turns each one into navigation directions
 * to the Lykke feature page, leaving the list handling to QuickGuidePageGroupViewModel. Hilt
 * constructs this view model with the Application injected, so unlike the Lennox and Moon screens
 * it needs no hand-written factory.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke

import android.app.Application
import androidx.navigation.NavDirections
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.more.GeneralItemType
import com.bramevel.marshallbt.ui.fragment.more.quickguide.QuickGuidePageData
import com.bramevel.marshallbt.ui.fragment.more.quickguide.page.QuickGuidePageGroupViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class QuickGuideLykkeViewModel @Inject constructor(app: Application) :
    QuickGuidePageGroupViewModel(app) {

    /**
     * The getter builds a fresh list and fresh page objects on every read. Page numbers run from 1
     * to 4, and each page uses the same string for its label and its toolbar title, together with
     * the matching FEATURE_N item type and description.
     */
    override val pages: List<QuickGuidePageData>
        get() = listOf(
            QuickGuidePageData(
                pageNumber = 1,
                deviceType = DeviceSubType.LYKKE,
                itemType = GeneralItemType.QUICK_GUIDE_LYKKE_FEATURE_1,
                labelResId = R.string.quick_guide_lykke_page_1_title,
                toolbarResId = R.string.quick_guide_lykke_page_1_title,
                descriptionResId = R.string.quick_guide_lykke_page_1_description
            ),
            QuickGuidePageData(
                pageNumber = 2,
                deviceType = DeviceSubType.LYKKE,
                itemType = GeneralItemType.QUICK_GUIDE_LYKKE_FEATURE_2,
                labelResId = R.string.quick_guide_lykke_page_2_title,
                toolbarResId = R.string.quick_guide_lykke_page_2_title,
                descriptionResId = R.string.quick_guide_lykke_page_2_description
            ),
            QuickGuidePageData(
                pageNumber = 3,
                deviceType = DeviceSubType.LYKKE,
                itemType = GeneralItemType.QUICK_GUIDE_LYKKE_FEATURE_3,
                labelResId = R.string.quick_guide_lykke_page_3_title,
                toolbarResId = R.string.quick_guide_lykke_page_3_title,
                descriptionResId = R.string.quick_guide_lykke_page_3_description
            ),
            QuickGuidePageData(
                pageNumber = 4,
                deviceType = DeviceSubType.LYKKE,
                itemType = GeneralItemType.QUICK_GUIDE_LYKKE_FEATURE_4,
                labelResId = R.string.quick_guide_lykke_page_4_title,
                toolbarResId = R.string.quick_guide_lykke_page_4_title,
                descriptionResId = R.string.quick_guide_lykke_page_4_description
            )
        )

    /**
     * Passes the toolbar title, image and description in the order the Lykke page action expects.
     * imageResource is not set in the constructor calls above, so its value comes from
     * QuickGuidePageData itself.
     */
    override fun directionsFor(data: QuickGuidePageData): NavDirections {
        return QuickGuideLykkeFragmentDirections.actionToQuickGuideLykkeFragment(
            data.toolbarResId,
            data.imageResource,
            data.descriptionResId
        )
    }
}
