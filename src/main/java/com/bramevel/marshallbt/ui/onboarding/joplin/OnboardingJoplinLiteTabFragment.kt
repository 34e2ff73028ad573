/*
 * Gives the shared onboarding container a two-page pager of the Ozzy ANC and M-button tab pages,
 * with any position other than 0 or 1 falling back to the ANC page.
 */
package com.bramevel.marshallbt.ui.onboarding.joplin

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment
import com.bramevel.marshallbt.ui.onboarding.ozzy.OnboardingOzzyAncFragment
import com.bramevel.marshallbt.ui.onboarding.ozzy.OnboardingOzzyMButtonFragment

/**
 * Private to this file, so it does not clash with the constant of the same name, valued 3, in the
 * Joplin Lite container.
 */
private const val ONBOARDING_JOPLIN_LITE_PAGES_NUMBER = 2

class OnboardingJoplinLiteTabFragment : BaseOnboardingContainerFragment() {
    override fun setupFragments(position: Int): Fragment =
        when (position) {
            0 -> OnboardingOzzyAncFragment()
            1 -> OnboardingOzzyMButtonFragment()
            else -> OnboardingOzzyAncFragment()
        }

    private fun Fragment.addBundleToFragment(bundle: Bundle?): Fragment {
        this.arguments = bundle
        return this
    }

    override fun getNumberOfPages() = ONBOARDING_JOPLIN_LITE_PAGES_NUMBER
}
