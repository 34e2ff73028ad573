/*
 * Builds the four Saxon onboarding pages by position. Each page is an OnboardingSaxonFragment
 * configured with its own title, subtitle and image ids. The pages cover fit, sound, touch
 * controls and wireless charging, in that order, and only the charging page turns on the continue
 * button.
 */
package com.bramevel.marshallbt.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.R

private const val ONBOARDING_SAXON_PAGES_NUMBER = 4

class SaxonOnboardingContainerFragment : BaseOnboardingContainerFragment() {
    /**
     * Positions 0 to 3 match the count of 4 from getNumberOfPages. Any other position gets a page
     * whose three resource ids are all 0.
     */
    override fun setupFragments(position: Int): Fragment = when (position) {
        0 -> OnboardingSaxonFragment(
            headerId = R.string.saxon_onboarding_perfectFit_title_uc,
            descriptionId = R.string.saxon_onboarding_perfectFit_subtitle,
            imageResId = R.drawable.saxon_onboarding_fit
        )
        1 -> OnboardingSaxonFragment(
            headerId = R.string.saxon_onboarding_findYourSound_title_uc,
            descriptionId = R.string.saxon_onboarding_findYourSound_subtitle,
            imageResId = R.drawable.saxon_onboarding_eq,
        )
        2 -> OnboardingSaxonFragment(
            headerId = R.string.saxon_onboarding_touchControls_title_uc,
            descriptionId = R.string.saxon_onboarding_touchControls_subtitle,
            imageResId = R.drawable.saxon_onboarding_touch_controls
        )
        // buttonVisible is true only for this final page, so only here is the continue button
        // wired to go back and animated into view.
        3 -> OnboardingSaxonFragment(
            headerId = R.string.saxon_onboarding_wirelessCharging_title_uc,
            descriptionId = R.string.saxon_onboarding_wirelessCharging_subtitle,
            imageResId = R.drawable.saxon_onboarding_charging_pad,
            buttonVisible = true
        )
        else -> OnboardingSaxonFragment(
            headerId = 0,
            descriptionId = 0,
            imageResId = 0
        )
    }

    private fun addBundleToFragment(fragment: Fragment, bundle: Bundle?): Fragment {
        fragment.arguments = bundle
        return fragment
    }

    override fun getNumberOfPages(): Int = ONBOARDING_SAXON_PAGES_NUMBER
}
