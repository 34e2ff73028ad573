/*
 * An onboarding tab page that supplies only its title, subtitle and image resource ids, leaving
 * the layout to OnboardingTabBaseFragment.
 */
package com.bramevel.marshallbt.ui.onboarding.ozzy

import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.onboarding.OnboardingTabBaseFragment

class OnboardingOzzyAncFragment : OnboardingTabBaseFragment() {
    override fun getDescriptionId(): Int = R.string.ozzy_onboarding_anc_subtitle

    override fun getHeaderId(): Int = R.string.ozzy_onboarding_anc_title_uc

    override fun getImageResId(): Int = R.drawable.carousel_1_image
}
