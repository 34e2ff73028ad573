/*
 * Configurable Saxon onboarding page whose header, description and image ids come from its
 * constructor. When buttonVisible is true, the page wires the continue button to the activity's
 * back action and fades it in on each resume. Otherwise the button is left exactly as the base
 * layout defines it.
 */
package com.bramevel.marshallbt.ui.onboarding

import android.os.Bundle
import android.view.View
import android.widget.Button
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.utils.animateVisibilityChange

class OnboardingSaxonFragment(
    private val headerId: Int,
    private val descriptionId: Int,
    private val imageResId: Int,
    private val buttonVisible: Boolean = false,
) : OnboardingSaxonTabBaseFragment() {

    override fun getHeaderId(): Int = headerId

    override fun getDescriptionId(): Int = descriptionId

    override fun getImageResId(): Int = imageResId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener is set only for button pages, so on the other pages nothing reacts to
        // taps on the continue button.
        if (buttonVisible) {
            requireView().findViewById<Button>(R.id.onboardingContinueButton).setOnClickListener {
                activity?.onBackPressed()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (buttonVisible) {
            requireView().findViewById<Button>(R.id.onboardingContinueButton)
                .animateVisibilityChange(View.VISIBLE)
        }
    }
}
