/*
 * Holds, in its companion object, three argument bundles for this product's quick guide feature
 * pages. Each bundle pairs a drawable id stored under EXTRA_IMAGE_ID with a string id stored under
 * EXTRA_TEXT_ID.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.tyler

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

class QuickGuideTylerMFragment : BaseQuickGuideFragment() {

    companion object {

        /**
         * Each bundle is built once, when the companion object first loads, and every later access
         * returns that same instance.
         */
        val feature1Bundle = Bundle().apply {
            // These feature drawables are the same ones the L and S guides use; only the text ids
            // differ.
            putInt("EXTRA_IMAGE_ID", R.drawable.tyler_quickguide_feature_1)
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_tyler_m_feature_1_text)
        }

        val feature2Bundle = Bundle().apply {
            putInt("EXTRA_IMAGE_ID", R.drawable.tyler_quickguide_feature_2)
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_tyler_m_feature_2_text)
        }

        val feature3Bundle = Bundle().apply {
            putInt("EXTRA_IMAGE_ID", R.drawable.tyler_quickguide_feature_3)
            putInt("EXTRA_TEXT_ID", R.string.quick_guide_tyler_m_feature_3_text)
        }

    }
}
