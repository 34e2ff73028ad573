/*
 * Carries the requested shown or hidden state of one section type.
 */
package com.bramevel.marshallbt.ui.homescreen

data class SectionVisibilityData(val isVisible: Boolean, val type: SectionType)
