package com.bramevel.marshallbt.ui.fragment.onboarding.joplin

import androidx.fragment.app.Fragment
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
        else -> JoplinOnboardingContinueFragment(R.layout.fragment_onboarding_page_joplin_continue).apply { arguments = this@JoplinOnboardingContainerFragment.arguments }
    }
}
