package com.bramevel.marshallbt.ui.fragment.onboarding.joplin

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.bramevel.marshallbt.R

/**
 * The last page of the Joplin onboarding containers, shown in the layout they give it; it holds the container's
 * arguments, and its continue button opens the all-finished screen for the device.
 */
class JoplinOnboardingContinueFragment(
    @LayoutRes layout: Int = R.layout.fragment_onboarding_page_joplin_continue,
) : Fragment(layout) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.onboardingContinueButton).setOnClickListener {
            val deviceId = arguments?.getString("deviceId")
            findNavController().navigate(R.id.actionToAllFinishedFragment, Bundle().apply { putString("deviceId", deviceId) })
        }
    }
}
