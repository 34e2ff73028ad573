/*
 * Supplies a fixed four-page Saxon onboarding sequence to the base container, which reads
 * getNumberOfPages and then fetches each page by position through setupFragments. The array is
 * built once per container instance, so the same fragment object comes back for a position every
 * time. Only the last page passes true for buttonVisible.
 */
package com.bramevel.marshallbt.ui.onboarding.saxon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment
import com.bramevel.marshallbt.ui.onboarding.OnboardingFragment

class SaxonOnboardingContainerFragment : BaseOnboardingContainerFragment() {
    private val onboardingScreens = arrayOf(
        SaxonOnboardingFragment(
            R.string.saxon_onboarding_perfectFit_title_uc,
            R.string.saxon_onboarding_perfectFit_subtitle,
            R.drawable.saxon_onboarding_fit
        ),
        SaxonOnboardingFragment(
            R.string.saxon_onboarding_findYourSound_title_uc,
            R.string.saxon_onboarding_findYourSound_subtitle,
            R.drawable.saxon_onboarding_eq
        ),
        SaxonOnboardingFragment(
            R.string.saxon_onboarding_touchControls_title_uc,
            R.string.saxon_onboarding_touchControls_subtitle,
            R.drawable.saxon_onboarding_touch_controls
        ),
        SaxonOnboardingFragment(
            R.string.saxon_onboarding_wirelessCharging_title_uc,
            R.string.saxon_onboarding_wirelessCharging_subtitle,
            R.drawable.saxon_onboarding_charging_pad,
            true
        )
    )

    /**
     * Derived from the array size, so adding or removing a page keeps the count and the index
     * range in step.
     */
    private val numberOfPages = onboardingScreens.size

    override fun getNumberOfPages(): Int = numberOfPages

    override fun setupFragments(position: Int): Fragment {
        // Positions outside 0..3 throw ArrayIndexOutOfBoundsException.
        return onboardingScreens[position]
    }

    class SaxonOnboardingFragment(
        headerId: Int,
        descriptionId: Int,
        imageResId: Int,
        buttonVisible: Boolean = false
    ) : OnboardingFragment(headerId, descriptionId, imageResId, buttonVisible) {

        /**
         * Replaces the base layout with the Saxon one; attachToRoot is false because the framework
         * attaches the returned view.
         */
        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View =
            inflater.inflate(R.layout.fragment_onboarding_base_tab_saxon, container, false)
    }
}
