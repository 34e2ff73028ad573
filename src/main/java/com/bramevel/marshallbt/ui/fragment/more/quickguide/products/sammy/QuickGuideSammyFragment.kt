/*
 * Holds argument bundles for three Sammy quick guide pages, which are shown with the inherited
 * BaseQuickGuideFragment layout and logic.
 */
package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.sammy

import android.os.Bundle
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.quickguide.BaseQuickGuideFragment

/**
 * Single fragment responsible for showing current animation and instruction
 * with the type defined in the arguments
 */

class QuickGuideSammyFragment : BaseQuickGuideFragment() {
    /**
     * The bundles are created once with the companion, and each puts its ids under the key
     * constants inherited from BaseQuickGuideFragment, so renaming a key there changes them too.
     */
    companion object {
        val feature1Bundle = Bundle().apply {
            putInt(EXTRA_IMAGE_ID, R.drawable.sammy_quickguide_feature_1)
            putInt(EXTRA_TEXT_ID, R.string.quick_guide_feature_1_text)
        }
        val feature2Bundle = Bundle().apply {
            putInt(EXTRA_IMAGE_ID, R.drawable.sammy_quickguide_feature_2)
            putInt(EXTRA_TEXT_ID, R.string.quick_guide_feature_2_text)
        }
        val feature3Bundle = Bundle().apply {
            putInt(EXTRA_IMAGE_ID, R.drawable.sammy_quickguide_feature_3)
            putInt(EXTRA_TEXT_ID, R.string.quick_guide_feature_3_text)
        }
    }
}
