/*
 * A single onboarding page shared by both Tyler containers, passing its resource ids and button
 * flag to OnboardingFragment and supplying a Tyler-specific layout.
 */
package com.bramevel.marshallbt.ui.onboarding.tyler

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.ui.onboarding.OnboardingFragment

class TylerOnboardingFragment(
    headerId: Int,
    descriptionId: Int,
    imageResId: Int,
    buttonVisible: Boolean = false
) : OnboardingFragment(headerId, descriptionId, imageResId, buttonVisible) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_onboarding_base_tab_tyler, container, false)
    }
}
