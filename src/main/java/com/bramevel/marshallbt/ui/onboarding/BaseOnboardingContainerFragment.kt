package com.bramevel.marshallbt.ui.onboarding

/**
 * Wait in milliseconds before a button's visibility is set.
 */
private const val BUTTON_VISIBILITY_SET_DELAY = 100L
