package com.bramevel.marshallbt.ui.onboarding

import androidx.fragment.app.Fragment

/**
 * Wait in milliseconds before a button's visibility is set.
 */
private const val BUTTON_VISIBILITY_SET_DELAY = 100L

/**
 * A device's onboarding screen: its containers give the number of pages and the page at each
 * position.
 */
abstract class BaseOnboardingContainerFragment : Fragment() {

    abstract fun setupFragments(position: Int): Fragment

    abstract fun getNumberOfPages(): Int
}
