package com.bramevel.marshallbt.ui.fragment.more.quickguide.products.lykke

import androidx.fragment.app.viewModels
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.more.quickguide.page.QuickGuidePageFragment

/**
 * Lykke quick guide list: one row per page of QuickGuideLykkeViewModel, which Hilt builds.
 */
class QuickGuideLykkeMainFragment : QuickGuidePageFragment<QuickGuideLykkeViewModel>() {

    private val lykkeViewModel: QuickGuideLykkeViewModel by viewModels()

    override fun createViewModel(): QuickGuideLykkeViewModel = lykkeViewModel

    override fun getTitleResId(): Int = R.string.quick_guide_speaker_lykke
}
