package com.bramevel.marshallbt.ui.onboarding

import androidx.fragment.app.Fragment
import com.bramevel.marshallbt.ui.fragment.base.ToolbarFragment

/**
 * Wait in milliseconds before a button's visibility is set.
 */
private const val BUTTON_VISIBILITY_SET_DELAY = 100L

/**
 * A device's onboarding screen: its containers give the number of pages and the page at each
 * position.
 */
abstract class BaseOnboardingContainerFragment : ToolbarFragment() {

    abstract fun setupFragments(position: Int): Fragment

    abstract fun getNumberOfPages(): Int
}
