/*
 * Pairs a section type with an item position inside that section.
 */
package com.bramevel.marshallbt.ui.homescreen

data class SectionDeviceData(val sectionType: SectionType, val position: Int)
