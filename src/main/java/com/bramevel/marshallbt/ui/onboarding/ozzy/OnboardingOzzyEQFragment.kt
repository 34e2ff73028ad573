package com.bramevel.marshallbt.ui.onboarding.ozzy

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import app.preferences.AppPreferences
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.fragment.device.settings.mbutton.MButtonSettingsFragmentArgs
import com.bramevel.marshallbt.ui.onboarding.OnboardingTabBaseFragment
import com.bramevel.marshallbt.utils.animateVisibilityChange

class OnboardingOzzyEQFragment : OnboardingTabBaseFragment() {
    override fun getHeaderId(): Int = R.string.ozzy_onboarding_eq_title_uc

    override fun getDescriptionId(): Int = R.string.ozzy_onboarding_eq_subtitle

    override fun getImageResId(): Int = R.drawable.carousel_3_image

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupOnClickListeners()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first, so the continue button is shown again
        // whenever the page returns.
        requireView().findViewById<View>(R.id.continue_button_frame).visibility = View.VISIBLE
        animateVisibilityChange(requireView().findViewById<Button>(R.id.continue_button), View.VISIBLE)
    }

    private fun setupViews() {

        // Each set is cloned from the current layout, so the second keeps the first's link. The
        // links place a tab layout below the description and above the header; the slide holds
        // none of those views (the pager's tabs are the container's), so it keeps its layout.
        ConstraintSet().apply {
            clone(requireView().findViewById<ConstraintLayout>(R.id.base_container))
            connect(R.id.onboardingPagerTabLayout, ConstraintSet.TOP, R.id.onboardingDescription, ConstraintSet.BOTTOM, 0)
        }.applyTo(requireView().findViewById<ConstraintLayout>(R.id.base_container))

        ConstraintSet().apply {
            clone(requireView().findViewById<ConstraintLayout>(R.id.base_container))
            connect(R.id.onboardingPagerTabLayout, ConstraintSet.BOTTOM, R.id.onboardingHeader, ConstraintSet.TOP, 0)
        }.applyTo(requireView().findViewById<ConstraintLayout>(R.id.base_container))
    }

    private fun setupOnClickListeners() {
        requireView().findViewById<Button>(R.id.continue_button).setOnClickListener {
            // The graph's M-button settings, for the device being onboarded: the one the app
            // connected last. Ordinal 1, which MbuttonScreenOrigin.from maps back to ONBOARDING,
            // gives the screen its next button.
            val arguments = Bundle(this@OnboardingOzzyEQFragment.arguments ?: Bundle())
            arguments.putInt(EXTRA_MBUTTON_SCREEN_ORIGIN, MbuttonScreenOrigin.ONBOARDING.ordinal)
            arguments.putAll(
                MButtonSettingsFragmentArgs.Builder(
                    AppPreferences(requireContext()).cachedDeviceId,
                    MbuttonScreenOrigin.ONBOARDING.ordinal
                ).build().toBundle()
            )
            // The back-stack entry lets Back return here.
            findNavController().navigate(R.id.mButtonSettingsFragment, arguments, navOptions {
                anim {
                    enter = R.anim.slide_in_right
                    exit = R.anim.slide_out_left
                    popEnter = R.anim.slide_in_left
                    popExit = R.anim.slide_out_right
                }
            })
        }
    }
}
