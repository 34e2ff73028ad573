@file:JvmName("EQUtilsKt")

package com.bramevel.marshallbt.model.device.state.dsp

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EQConfig
import com.bramevel.marshallbt.model.devicesettings.EQData

fun EQData.toEQConfig(): EQConfig {
    // The fresh array from toArray() is divided by 10 in place, so a stored 45 is sent as 4.
    val scaleDownPresetValues = EQUtils.scaleDownPresetValues(toArray())
    val eqData = EQData(scaleDownPresetValues)
    // Arguments are positional and must stay in bass, low, mid, upper, high order.
    return EQConfig(
        eqData.bass,
        eqData.low,
        eqData.mid,
        eqData.upper,
        eqData.high,
    )
}
