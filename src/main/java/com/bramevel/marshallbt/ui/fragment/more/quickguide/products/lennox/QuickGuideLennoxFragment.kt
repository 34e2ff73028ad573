/*
 * Supplies argument bundles for three Lennox quick guide pages. The page itself is built by
 * BaseQuickGuideFragment, which reads these keys when its view is created.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lennox

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

/**
 * Single fragment responsible for showing current animation and instruction
 * with the type defined in the arguments
 */
class QuickGuideLennoxFragment : BaseQuickGuideFragment() {

    /**
     * Each bundle is built once with the companion object and pairs a drawable id with a string id
     * that is resolved through ViewTranslationBridge.
     */
    companion object {
        val feature1Bundle = Bundle().apply {
            putInt(EXTRA_IMAGE_ID, R.drawable.lennox_quickguide_feature_1)
            putInt(EXTRA_TEXT_ID, R.string.quick_guide_lennox_feature_1_text)
        }
        val feature2Bundle = Bundle().apply {
            putInt(EXTRA_IMAGE_ID, R.drawable.lennox_quickguide_feature_2)
            putInt(EXTRA_TEXT_ID, R.string.quick_guide_lennox_feature_2_text)
        }
        val feature3Bundle = Bundle().apply {
            putInt(EXTRA_IMAGE_ID, R.drawable.lennox_quickguide_feature_3)
            putInt(EXTRA_TEXT_ID, R.string.quick_guide_lennox_feature_3_text)
        }
    }
}
