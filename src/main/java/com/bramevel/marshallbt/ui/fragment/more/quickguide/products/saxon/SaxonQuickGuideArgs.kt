/*
 * Prepares three Bundles, one per Saxon quick guide page, in page order 1 to 3. Each Bundle pairs
 * the image that ImageResourceProvider resolves for that Saxon page number with a text string
 * resource. SaxonQuickGuideItems reads the two values back to fill the navigation arguments for
 * its items.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.saxon

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider

// Image and text extras for each Saxon quick guide page.
@StabilityInferred(parameters = 0)
class SaxonQuickGuideArgs {
    /**
     * Companion vals are created once, on first access to the companion, so each image lookup runs
     * at that moment and its result is reused for every later navigation.
     */
    companion object {
        val firstExtras = Bundle().apply {
            // These keys must match the ones SaxonQuickGuideItems reads; it unwraps the image with
            // !!, so a missing EXTRA_IMAGE entry throws there.
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.SAXON,
                    1
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.component_quick_guide_saxon_get_started)
        }

        val secondExtras = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.SAXON,
                    2
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.component_quick_guide_saxon_touch_controls)
        }

        val thirdExtras = Bundle().apply {
            putParcelable(
                "EXTRA_IMAGE",
                ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                    DeviceSubType.SAXON,
                    3
                )
            )
            putInt("EXTRA_TEXT_ID", R.string.component_quick_guide_saxon_charging_case)
        }
    }
}
