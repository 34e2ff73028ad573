package com.bramevel.marshallbt.ui.onboarding.ozzy

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.devicesettings.mbutton.MButtonSettingsFragment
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
        requireView().findViewById<Button>(R.id.onboardingContinueButton).animateVisibilityChange(View.VISIBLE)
    }

    private fun setupViews() {

        // Each set is cloned from the current layout, so the second keeps the first's link. The
        // result places the tab layout below the description and above the header.
        ConstraintSet().apply {
            clone(requireView().findViewById<ConstraintLayout>(R.id.onboardingBaseContainer))
            connect(R.id.onboardingPagerTabLayout, ConstraintSet.TOP, R.id.onboardingDescription, ConstraintSet.BOTTOM, 0)
        }.applyTo(requireView().findViewById<ConstraintLayout>(R.id.onboardingBaseContainer))

        ConstraintSet().apply {
            clone(requireView().findViewById<ConstraintLayout>(R.id.onboardingBaseContainer))
            connect(R.id.onboardingPagerTabLayout, ConstraintSet.BOTTOM, R.id.onboardingHeader, ConstraintSet.TOP, 0)
        }.applyTo(requireView().findViewById<ConstraintLayout>(R.id.onboardingBaseContainer))
    }

    private fun setupOnClickListeners() {
        requireView().findViewById<Button>(R.id.onboardingContinueButton).setOnClickListener {
            val fragment = MButtonSettingsFragment().apply {
                arguments = this@OnboardingOzzyEQFragment.arguments
            }
            // Stores ordinal 1, which MbuttonScreenOrigin.from maps back to ONBOARDING.
            arguments?.putInt(EXTRA_MBUTTON_SCREEN_ORIGIN, MbuttonScreenOrigin.ONBOARDING.ordinal)
            // With no activity, the safe calls skip the transaction. The back-stack entry lets
            // Back return here.
            activity?.supportFragmentManager?.beginTransaction()?.setCustomAnimations(
                R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right
            )?.replace(
                R.id.home_fragment_container,
                fragment
            )?.addToBackStack(fragment.javaClass.simpleName)?.commit()
        }
    }
}
