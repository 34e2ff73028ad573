/*
 * The M-button tab page, used at position 1 in both the Ozzy and Joplin Lite pagers, supplies only
 * title, subtitle and image ids to OnboardingTabBaseFragment.
 */
package com.bramevel.marshallbt.ui.onboarding.ozzy

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.onboarding.OnboardingTabBaseFragment

class OnboardingOzzyMButtonFragment : OnboardingTabBaseFragment() {
    override fun getDescriptionId(): Int = R.string.ozzy_onboarding_mbutton_subtitle

    override fun getHeaderId(): Int = R.string.ozzy_onboarding_mbutton_title_uc

    override fun getImageResId(): Int = R.drawable.carousel_2_image
}
