/*
 * Builds the argument bundles for the three Jett quick guide features, numbered 1 to 3. Each
 * bundle holds an image from ImageResourceProvider under "EXTRA_IMAGE" and a description string id
 * under "EXTRA_TEXT_ID". The bundles live in the companion object, so they are created once, when
 * the companion is first used, and every reader shares them. QuickGuideJettViewModel reads them
 * back by these same keys.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.jett

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.repository.image.ImageResourceProvider
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

class QuickGuideJettFragment : BaseQuickGuideFragment() {

    companion object {
        private val FEATURE_1_ARGS = Bundle().apply {
            val image = ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                DeviceSubType.JETT,
                1
            )
            this.putParcelable("EXTRA_IMAGE", image)
            this.putInt("EXTRA_TEXT_ID", R.string.more_feature_tws_text)
        }
        private val FEATURE_2_ARGS = Bundle().apply {
            val image = ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                DeviceSubType.JETT,
                2
            )
            this.putParcelable("EXTRA_IMAGE", image)
            this.putInt("EXTRA_TEXT_ID", R.string.more_feature_quick_controls_text)
        }
        private val FEATURE_3_ARGS = Bundle().apply {
            val image = ImageResourceProvider.QuickGuide.localOrRemoteQuickGuideImage(
                DeviceSubType.JETT,
                3
            )
            this.putParcelable("EXTRA_IMAGE", image)
            this.putInt("EXTRA_TEXT_ID", R.string.more_feature_multi_mode_text)
        }

        /**
         * Each getter returns the same Bundle instance, so a caller that changes it changes it for
         * every later reader.
         */
        val feature1Args: Bundle
            get() = FEATURE_1_ARGS

        val feature2Args: Bundle
            get() = FEATURE_2_ARGS

        val feature3Args: Bundle
            get() = FEATURE_3_ARGS
    }
}
