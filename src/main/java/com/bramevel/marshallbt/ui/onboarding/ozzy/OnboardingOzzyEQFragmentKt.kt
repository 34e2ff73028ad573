/*
 * Bundle key under which the EQ page stores the MbuttonScreenOrigin ordinal.
 */
package com.bramevel.marshallbt.ui.onboarding.ozzy

const val EXTRA_MBUTTON_SCREEN_ORIGIN = "extraMbuttonScreenOrigin"
