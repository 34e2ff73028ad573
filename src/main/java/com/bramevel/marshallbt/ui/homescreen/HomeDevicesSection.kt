package com.bramevel.marshallbt.ui.homescreen

/**
 * Length of the EQ bar animation, private to this file.
 */
private const val EQ_BAR_ANIMATION_DURATION = 1100
