/*
 * Wraps one extended EQ data value in an immutable data class with value equality and copy.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.eqtabs

import androidx.compose.runtime.internal.StabilityInferred
import com.bramevel.marshallbt.model.devicesettings.EQExtendedData as EqExtendedData

@StabilityInferred(parameters = 0)
data class PostponedCustomEQRead(
    val eqData: EqExtendedData,
)
