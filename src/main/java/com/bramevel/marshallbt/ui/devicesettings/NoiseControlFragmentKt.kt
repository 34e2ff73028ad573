@file:JvmName("NoiseControlFragmentKt")

package com.bramevel.marshallbt.ui.devicesettings

// Scale between the view model's ANC values and the level control's values
const val ANC_VALUE_MULTIPLIER = 10
