/*
 * Three-page Ozzy onboarding container. Position 1 is the M-button page and any unlisted position
 * is the ANC page. Position 2 is the EQ page, which gets this container's arguments so it can
 * forward them to M-button settings.
 */
package com.bramevel.marshallbt.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment

private const val ONBOARDING_OZZY_PAGES_NUMBER = 3

class OzzyOnboardingContainerFragment : BaseOnboardingContainerFragment() {
    override fun setupFragments(position: Int): Fragment = when (position) {
        1 -> OnboardingOzzyMButtonFragment()
        2 -> addBundleToFragment(OnboardingOzzyEQFragment(), arguments)
        else -> OnboardingOzzyAncFragment()
    }

    private fun addBundleToFragment(fragment: Fragment, bundle: Bundle?): Fragment {
        fragment.arguments = bundle
        return fragment
    }

    override fun getNumberOfPages(): Int = ONBOARDING_OZZY_PAGES_NUMBER
}
