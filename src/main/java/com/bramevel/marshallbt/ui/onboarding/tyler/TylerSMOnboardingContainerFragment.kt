/*
 * Same structure as TylerLOnboardingContainerFragment but with the sm string resources. Four
 * TylerOnboardingFragment pages are built once, handed out by index and counted by array size.
 * Only the fourth page passes true for buttonVisible.
 */
package com.bramevel.marshallbt.ui.onboarding.tyler

import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment

class TylerSMOnboardingContainerFragment : BaseOnboardingContainerFragment() {
    /**
     * Reuses the four Tyler drawables, so only the text distinguishes these pages from the L set.
     */
    private val onboardingScreens = arrayOf(
        TylerOnboardingFragment(
            R.string.tyler_onboarding_sm_usp_1_title_uc,
            R.string.tyler_onboarding_sm_usp_1_subtitle,
            R.drawable.tyler_onboarding_usp_1
        ),
        TylerOnboardingFragment(
            R.string.tyler_onboarding_sm_usp_2_title_uc,
            R.string.tyler_onboarding_sm_usp_2_subtitle,
            R.drawable.tyler_onboarding_usp_2
        ),
        TylerOnboardingFragment(
            R.string.tyler_onboarding_sm_usp_3_title_uc,
            R.string.tyler_onboarding_sm_usp_3_subtitle,
            R.drawable.tyler_onboarding_usp_3
        ),
        TylerOnboardingFragment(
            R.string.tyler_onboarding_sm_usp_4_title_uc,
            R.string.tyler_onboarding_sm_usp_4_subtitle,
            R.drawable.tyler_onboarding_usp_4,
            true
        )
    )

    private val numberOfPages = onboardingScreens.size

    override fun getNumberOfPages(): Int = numberOfPages

    override fun setupFragments(position: Int): Fragment {
        // Positions outside 0..3 throw ArrayIndexOutOfBoundsException rather than returning null.
        return onboardingScreens[position]
    }
}
