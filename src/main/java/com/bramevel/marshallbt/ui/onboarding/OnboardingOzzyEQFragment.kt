/*
 * Ozzy EQ onboarding page. On top of the base tab's header, text and image, it pins the continue
 * button between the description and the page indicator, and fades the button in on every resume.
 * Tapping the button replaces the home container with M-button settings, passing this page's
 * arguments along with the ONBOARDING origin. The transaction goes onto the back stack with slide
 * animations for both directions, so pressing back returns to this page.
 */
package com.bramevel.marshallbt.ui.onboarding

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.devicesettings.mbutton.MButtonSettingsFragment
import com.bramevel.marshallbt.utils.animateVisibilityChange

/**
 * Bundle key for the MbuttonScreenOrigin ordinal handed to the M-button settings screen.
 */
const val EXTRA_MBUTTON_SCREEN_ORIGIN = "extraMbuttonScreenOrigin"

class OnboardingOzzyEQFragment : OnboardingTabBaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupOnClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the back stack, so the button
        // animates visible each time the page comes to the front.
        requireView().findViewById<Button>(R.id.onboardingContinueButton)
            .animateVisibilityChange(View.VISIBLE)
    }

    private fun setupViews() {
        ConstraintSet().apply {
            // Each connect is followed by applyTo and a fresh clone, so the second constraint
            // starts from the layout already changed by the first. The button ends up with its top
            // tied to the description and its bottom tied to the page indicator.
            clone(requireView().findViewById<ConstraintLayout>(R.id.onboardingBaseContainer))
            connect(
                R.id.onboardingContinueButton,
                ConstraintSet.TOP,
                R.id.onboardingDescription,
                ConstraintSet.BOTTOM,
                0
            )
            applyTo(requireView().findViewById<ConstraintLayout>(R.id.onboardingBaseContainer))
            clone(requireView().findViewById<ConstraintLayout>(R.id.onboardingBaseContainer))
            connect(
                R.id.onboardingContinueButton,
                ConstraintSet.BOTTOM,
                R.id.onboardingPageIndicator,
                ConstraintSet.TOP,
                0
            )
            applyTo(requireView().findViewById<ConstraintLayout>(R.id.onboardingBaseContainer))
        }
    }

    private fun setupOnClickListeners() {
        requireView().findViewById<Button>(R.id.onboardingContinueButton).setOnClickListener {
            MButtonSettingsFragment().apply {
                // putInt targets this page's Bundle, the one just assigned to the settings
                // fragment. When this page has no arguments, nothing is put and the settings
                // fragment gets null arguments.
                arguments = this@OnboardingOzzyEQFragment.arguments
                this@OnboardingOzzyEQFragment.arguments?.putInt(
                    EXTRA_MBUTTON_SCREEN_ORIGIN,
                    MbuttonScreenOrigin.ONBOARDING.ordinal
                )
            }.let { mButtonSettingsFragment ->
                activity?.supportFragmentManager
                    ?.beginTransaction()
                    ?.setCustomAnimations(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left,
                        R.anim.slide_in_left,
                        R.anim.slide_out_right
                    )
                    ?.replace(R.id.home_fragment_container, mButtonSettingsFragment)
                    ?.addToBackStack(mButtonSettingsFragment::class.java.simpleName)
                    ?.commit()
            }
        }
    }

    override fun getHeaderId(): Int = R.string.ozzy_onboarding_eq_title_uc

    override fun getDescriptionId(): Int = R.string.ozzy_onboarding_eq_subtitle

    override fun getImageResId(): Int = R.drawable.carousel_3_image
}
