/*
 * Two-page onboarding tab. Position 1 shows the M-button page, and every other position, 0
 * included, shows the ANC page. Neither page is given arguments.
 */
package com.bramevel.marshallbt.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment

private const val ONBOARDING_JOPLIN_LITE_PAGES_NUMBER = 2

class OnboardingJoplinLiteTabFragment : BaseOnboardingContainerFragment() {
    override fun setupFragments(position: Int): Fragment = when (position) {
        1 -> OnboardingOzzyMButtonFragment()
        else -> OnboardingOzzyAncFragment()
    }

    private fun addBundleToFragment(fragment: Fragment, bundle: Bundle?): Fragment {
        fragment.arguments = bundle
        return fragment
    }

    override fun getNumberOfPages(): Int = ONBOARDING_JOPLIN_LITE_PAGES_NUMBER
}
