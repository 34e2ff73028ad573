/*
 * Pairs an EQ tab type with a flag marking whether that tab is static.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs

import androidx.compose.runtime.internal.StabilityInferred
import com.bramevel.marshallbt.model.devicesettings.EQTabType

@StabilityInferred(parameters = 0)
data class TabState(
    val tabType: EQTabType,
    val isStatic: Boolean,
)
