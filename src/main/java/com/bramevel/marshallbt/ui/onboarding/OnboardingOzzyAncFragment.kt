/*
 * ANC onboarding page. It supplies the ANC title, subtitle and first carousel image to the base
 * tab layout.
 */
package com.bramevel.marshallbt.ui.onboarding

import com.bramevel.marshallbt.R

class OnboardingOzzyAncFragment : OnboardingTabBaseFragment() {

    override fun getHeaderId(): Int = R.string.ozzy_onboarding_anc_title_uc

    override fun getDescriptionId(): Int = R.string.ozzy_onboarding_anc_subtitle

    override fun getImageResId(): Int = R.drawable.carousel_1_image
}
