/*
 * Gives the shared onboarding container a three-page pager: two slides built directly from
 * layouts, then a continue page. Only that last page gets the container's own arguments, which a
 * small extension sets on it before returning the same fragment.
 */
package com.bramevel.marshallbt.ui.onboarding.joplin

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.onboarding.BaseOnboardingContainerFragment

/**
 * Must match the cases 0 to 2 in setupFragments; any other position falls back to the first slide.
 */
private const val ONBOARDING_JOPLIN_LITE_PAGES_NUMBER = 3

class JoplinLiteOnboardingContainerFragment : BaseOnboardingContainerFragment() {

    override fun setupFragments(position: Int): Fragment {
        return when (position) {
            0 -> Fragment(R.layout.ota_slide1)
            1 -> Fragment(R.layout.ota_slide2)
            2 -> JoplinOnboardingContinueFragment(R.layout.fragment_onboarding_page_joplin_continue).addBundleToFragment(
                arguments
            )
            else -> Fragment(R.layout.ota_slide1)
        }
    }

    private fun Fragment.addBundleToFragment(bundle: Bundle?): Fragment {
        this.arguments = bundle
        return this
    }

    override fun getNumberOfPages() = ONBOARDING_JOPLIN_LITE_PAGES_NUMBER
}
