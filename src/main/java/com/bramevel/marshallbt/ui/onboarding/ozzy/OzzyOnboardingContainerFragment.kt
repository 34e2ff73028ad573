package com.bramevel.marshallbt.ui.onboarding.ozzy

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment

/**
 * Must match positions 0 to 2 in createPage.
 */
private const val ONBOARDING_OZZY_PAGES_NUMBER = 3

/**
 * Ozzy's onboarding pager (the graph's ozzyOnboardingContainerFragment): the ANC, M-button and EQ
 * pages; the EQ page goes on to the M-button settings.
 */
class OzzyOnboardingContainerFragment : BaseOnboardingFragment() {
    override val eventDeviceType: EventDeviceType = EventDeviceType.OZZY

    override fun createPage(position: Int): Fragment =
        when (position) {
            0 -> OnboardingOzzyAncFragment()
            1 -> OnboardingOzzyMButtonFragment()
            // Only the EQ page gets this container's arguments, because its continue button passes
            // them on to MButtonSettingsFragment.
            2 -> OnboardingOzzyEQFragment().addBundleToFragment(arguments)
            else -> OnboardingOzzyAncFragment()
        }

    private fun Fragment.addBundleToFragment(bundle: Bundle?): Fragment {
        this.arguments = bundle
        return this
    }

    override val pageCount = ONBOARDING_OZZY_PAGES_NUMBER
}
