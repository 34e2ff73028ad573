/*
 * Builds the four Lennox onboarding pages once, as fragment instances held in an array, and hands
 * them to the shared container by position. Each page passes title and subtitle strings and an
 * image to OnboardingFragment, and only the last passes true for buttonVisible. The page count is
 * read from the array, so the count and the pages stay in step.
 */
package com.bramevel.marshallbt.ui.onboarding.lennox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment
import com.bramevel.marshallbt.ui.onboarding.OnboardingFragment

class LennoxOnboardingContainerFragment : BaseOnboardingContainerFragment() {
    /**
     * The fragments are created along with the container, and setupFragments hands out these same
     * instances rather than new ones.
     */
    private val onboardingScreens = arrayOf(
        LennoxOnboardingFragment(
            R.string.lennox_onboarding_usp_1_title_uc,
            R.string.lennox_onboarding_usp_1_subtitle,
            R.drawable.lennox_onboarding_usp_1
        ),
        LennoxOnboardingFragment(
            R.string.lennox_onboarding_usp_2_title_uc,
            R.string.lennox_onboarding_usp_2_subtitle,
            R.drawable.lennox_onboarding_usp_2
        ),
        LennoxOnboardingFragment(
            R.string.lennox_onboarding_usp_3_title_uc,
            R.string.lennox_onboarding_usp_3_subtitle,
            R.drawable.lennox_onboarding_usp_3
        ),
        LennoxOnboardingFragment(
            R.string.lennox_onboarding_usp_4_title_uc,
            R.string.lennox_onboarding_usp_4_subtitle,
            R.drawable.lennox_onboarding_usp_4,
            true
        )
    )

    private val numberOfPages = onboardingScreens.size

    override fun getNumberOfPages() = numberOfPages

    /**
     * There is no fallback, so a position outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    override fun setupFragments(position: Int): Fragment = onboardingScreens[position]

    class LennoxOnboardingFragment(headerId: Int, descriptionId: Int, imageResId: Int, buttonVisible: Boolean = false) :
        OnboardingFragment(headerId, descriptionId, imageResId, buttonVisible) {

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            val view = inflater.inflate(R.layout.fragment_onboarding_base_tab_lennox, container, false)
            return view
        }
    }
}
