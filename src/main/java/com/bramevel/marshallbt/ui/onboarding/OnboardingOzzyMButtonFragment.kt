/*
 * M-button onboarding page. It supplies the M-button title, subtitle and second carousel image to
 * the base tab layout.
 */
package com.bramevel.marshallbt.ui.onboarding

import com.bramevel.marshallbt.R

class OnboardingOzzyMButtonFragment : OnboardingTabBaseFragment() {

    override fun getHeaderId(): Int = R.string.ozzy_onboarding_mbutton_title_uc

    override fun getDescriptionId(): Int = R.string.ozzy_onboarding_mbutton_subtitle

    override fun getImageResId(): Int = R.drawable.carousel_2_image
}
