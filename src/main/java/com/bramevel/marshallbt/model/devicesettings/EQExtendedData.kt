/*
 * Holds an EQ scheme, tab type and current preset list, plus a fixed list of supported presets.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.Scheme
import com.bramevel.marshallbt.model.EqPresetType

data class EQExtendedData(
    var scheme: Scheme,
    var tabType: EQTabType,
    var presets: List<EqPresetType>,
    val supportedPresets: List<EqPresetType>,
)
