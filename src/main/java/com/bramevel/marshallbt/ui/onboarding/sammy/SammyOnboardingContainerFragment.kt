/*
 * Supplies a fixed four-page Sammy onboarding sequence to the base container, which reads the page
 * count and then fetches each page by position. The pages are built once, when the container is
 * constructed, so setupFragments returns the same fragment object for a given position every time.
 * Only the fourth page passes true for buttonVisible; the other three take the default false.
 */
package com.bramevel.marshallbt.ui.onboarding.sammy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment
import com.bramevel.marshallbt.ui.onboarding.OnboardingFragment

class SammyOnboardingContainerFragment : BaseOnboardingContainerFragment() {

    private val onboardingScreens = arrayOf(
        SammyOnboardingFragment(
            R.string.sammy_onboarding_usp_1_title_uc,
            R.string.sammy_onboarding_usp_1_subtitle,
            R.drawable.sammy_onboarding_usp_1
        ),
        SammyOnboardingFragment(
            R.string.sammy_onboarding_control_sound_title_uc,
            R.string.sammy_onboarding_control_sound_subtitle,
            R.drawable.sammy_onboarding_usp_2
        ),
        SammyOnboardingFragment(
            R.string.sammy_onboarding_usp_3_title_uc,
            R.string.sammy_onboarding_usp_3_subtitle,
            R.drawable.sammy_onboarding_usp_3
        ),
        SammyOnboardingFragment(
            R.string.sammy_onboarding_eco_charge_title_uc,
            R.string.sammy_onboarding_eco_charge_subtitle,
            R.drawable.sammy_onboarding_usp_4,
            true
        )
    )

    /**
     * Taken from the array size so the count reported to the base class and the valid indices 0..3
     * cannot drift apart.
     */
    private val numberOfPages = onboardingScreens.size

    override fun getNumberOfPages(): Int = numberOfPages

    override fun setupFragments(position: Int): Fragment {
        // An index outside 0..3 throws ArrayIndexOutOfBoundsException, since no range check is
        // done here.
        return onboardingScreens[position]
    }

    class SammyOnboardingFragment(
        headerId: Int,
        descriptionId: Int,
        imageResId: Int,
        buttonVisible: Boolean = false
    ) : OnboardingFragment(headerId, descriptionId, imageResId, buttonVisible) {

        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            return inflater.inflate(R.layout.fragment_onboarding_base_tab_sammy, container, false)
        }
    }
}
