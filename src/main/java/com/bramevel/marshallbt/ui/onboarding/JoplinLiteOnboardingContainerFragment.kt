/*
 * Supplies the three Joplin Lite onboarding pages: two plain slide layouts and a continue page.
 * Positions 0 and 1 map to the two slides, position 2 to the continue page, and any other position
 * falls back to the first slide.
 */
package com.bramevel.marshallbt.ui.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.R

private const val ONBOARDING_JOPLIN_LITE_PAGES_NUMBER = 3

class JoplinLiteOnboardingContainerFragment : BaseOnboardingContainerFragment() {
    override fun setupFragments(position: Int): Fragment = when (position) {
        0 -> Fragment(R.layout.ota_slide1)
        1 -> Fragment(R.layout.ota_slide2)
        // Only this last page receives the container's arguments, so the continue page can read
        // whatever values the caller supplied.
        2 -> addBundleToFragment(
            JoplinOnboardingContinueFragment(R.layout.fragment_onboarding_page_joplin_continue),
            arguments
        )
        else -> Fragment(R.layout.ota_slide1)
    }

    private fun addBundleToFragment(fragment: Fragment, bundle: Bundle?): Fragment {
        fragment.arguments = bundle
        return fragment
    }

    override fun getNumberOfPages(): Int = ONBOARDING_JOPLIN_LITE_PAGES_NUMBER
}
