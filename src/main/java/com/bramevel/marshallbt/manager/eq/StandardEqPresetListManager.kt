/*
 * Supplies an eight-entry preset list whose custom slot starts at 10 on all five values and is
 * kept only in memory, because this class keeps the base updateCustomPreset. The seven fixed
 * presets match the first seven fixed ones of the extended list.
 */
package com.bramevel.marshallbt.manager.eq

import android.content.Context
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EqPreset

class StandardEqPresetListManager(
    context: Context
) : BaseEqPresetListManager(context) {

    /**
     * CUSTOM must remain first, since the base class writes and falls back to index 0.
     */
    override val presets = listOf(
        EqPreset(
            EQData(intArrayOf(10, 10, 10, 10, 10)),
            EqPresetType.CUSTOM
        ),

        EqPreset(
            EQData(intArrayOf(50, 50, 50, 50, 50)),
            EqPresetType.FLAT
        ),

        EqPreset(
            EQData(intArrayOf(80, 60, 30, 50, 70)),
            EqPresetType.ROCK
        ),

        EqPreset(
            EQData(intArrayOf(80, 30, 50, 70, 80)),
            EqPresetType.METAL
        ),

        EqPreset(
            EQData(intArrayOf(60, 70, 80, 40, 50)),
            EqPresetType.POP
        ),

        EqPreset(
            EQData(intArrayOf(80, 70, 60, 50, 50)),
            EqPresetType.HIPHOP
        ),

        EqPreset(
            EQData(intArrayOf(70, 40, 40, 70, 60)),
            EqPresetType.ELECTRONIC
        ),

        EqPreset(
            EQData(intArrayOf(40, 70, 50, 40, 50)),
            EqPresetType.JAZZ
        )
    )
}
