/*
 * Configures an onboarding page from constructor values for its header, description and image.
 * When buttonVisible is set, it also wires the continue button and reveals it.
 */
package com.bramevel.marshallbt.ui.onboarding

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.utils.animateVisibilityChange

/**
 * The base fragment for all types of onboarding fragments.
 * [BaseOnboardingContainerFragment]
 * [AllFinishedFragment]
 */
open class OnboardingFragment(
    override val headerId: Int,
    override val descriptionId: Int,
    override val imageResId: Int,
    private val buttonVisible: Boolean = false
) : OnboardingTabBaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages built with the default buttonVisible of false never touch the button.
        if (buttonVisible) {
            requireView().findViewById<Button>(R.id.onboardingContinueButton).setOnClickListener {
                // Continuing acts like the back key.
                activity?.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Since this runs in onResume, the reveal plays again each time the page resumes, not only
        // the first time.
        if (buttonVisible) {
            requireView().findViewById<Button>(R.id.onboardingContinueButton)
                .animateVisibilityChange(View.VISIBLE)
        }
    }
}
