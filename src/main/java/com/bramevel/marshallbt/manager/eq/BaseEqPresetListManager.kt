/*
 * Serves lookups over an ordered preset list that each subclass supplies: copies by index, the
 * list of types, an index lookup and a type match for EQ data. Slot 0 is treated as the custom
 * preset, which updateCustomPreset overwrites in place.
 */
package com.bramevel.marshallbt.manager.eq

import android.content.Context
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EqPreset
import app.preferences.AppPreferences

abstract class BaseEqPresetListManager(context: Context) {

    protected var presetStore = AppPreferences(context)

    protected abstract val presets: List<EqPreset>

    fun presetAt(index: Int): EqPreset {
        return presets[index].deepCopy()
    }

    fun getPresetTypes(): List<EqPresetType> {
        return presets.map { it.eqType }
    }

    fun indexOfPreset(predefinedPreset: EqPreset): Int {
        val indexOfPreset = presets.indexOf(predefinedPreset)
        // A preset not in the list maps to index 0, the custom slot, rather than to -1.
        return indexOfPreset.takeIf { it != -1 } ?: 0
    }

    fun presetTypeOf(eqData: EQData): EqPresetType {
        return presets.find { it.eqData == eqData }?.eqType
            ?: EqPresetType.CUSTOM
    }

    open fun updateCustomPreset(eqPresetData: EQData) {
        presets[0].eqData = EQData(eqPresetData.toArray())
    }
}
