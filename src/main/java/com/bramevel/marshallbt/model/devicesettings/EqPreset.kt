/*
 * Pairs EQ data with a preset type, and deepCopy builds new EQData from eqData.toArray().
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.marshallbt.model.EqPresetType

data class EqPreset(
    var eqData: EQData,
    var eqType: EqPresetType
) {
    fun deepCopy(): EqPreset {
        return EqPreset(EQData(eqData.toArray()), eqType)
    }
}
