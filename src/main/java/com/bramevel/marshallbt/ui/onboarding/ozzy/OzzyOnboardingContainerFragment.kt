package com.bramevel.marshallbt.ui.onboarding.ozzy

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment

/**
 * Must match positions 0 to 2 in setupFragments.
 */
private const val ONBOARDING_OZZY_PAGES_NUMBER = 3

class OzzyOnboardingContainerFragment : BaseOnboardingContainerFragment() {
    override fun setupFragments(position: Int): Fragment =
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

    override fun getNumberOfPages() = ONBOARDING_OZZY_PAGES_NUMBER
}
