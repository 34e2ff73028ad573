package com.bramevel.marshallbt.ui.fragment.onboarding.joplin

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.ui.fragment.onboarding.BaseOnboardingFragment

/**
 * Onboarding pager of the Joplin speakers (written from its graph entry and Args, with the pages of the older Joplin
 * container): two slides, then a page whose continue button opens the all-finished screen for the device.
 */
class JoplinOnboardingContainerFragment : BaseOnboardingFragment() {

    private val args: JoplinOnboardingContainerFragmentArgs by navArgs()

    override val eventDeviceType: EventDeviceType
        get() = args.deviceSubType.toEventDeviceType()

    override val pageCount: Int = 3

    override fun createPage(position: Int): Fragment = when (position) {
        0 -> Fragment(R.layout.ota_slide1)
        1 -> Fragment(R.layout.ota_slide2)
        else -> JoplinOnboardingContinueFragment().apply { arguments = this@JoplinOnboardingContainerFragment.arguments }
    }

    /**
     * The last page; it holds the container's arguments.
     */
    class JoplinOnboardingContinueFragment : Fragment(R.layout.fragment_onboarding_page_joplin_continue) {
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            view.findViewById<Button>(R.id.onboardingContinueButton).setOnClickListener {
                val deviceId = arguments?.getString("deviceId")
                findNavController().navigate(R.id.actionToAllFinishedFragment, Bundle().apply { putString("deviceId", deviceId) })
            }
        }
    }
}
