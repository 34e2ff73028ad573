/*
 * One battery's display data; defaults give level 0 and no label.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen.state

import androidx.annotation.StringRes

data class BatteryData(
    @StringRes val label: Int? = null,
    val level: Int = 0,
)
