/*
 * Supplies a twelve-entry preset list: a custom slot seeded from the preference store, followed by
 * eleven fixed five-value presets. Saving the custom preset first replaces slot 0 in memory
 * through the base class and then writes the same data to the store that a new instance reads its
 * custom slot from.
 */
package com.bramevel.marshallbt.manager.eq

import android.content.Context
import com.bramevel.marshallbt.model.EqPresetType
import com.bramevel.marshallbt.model.devicesettings.EQData
import com.bramevel.marshallbt.model.devicesettings.EqPreset

class ExtendedEqPresetListManager(
    context: Context
) : BaseEqPresetListManager(context) {

    /**
     * Order matters: the base class writes slot 0 and falls back to index 0, so CUSTOM must stay
     * first. presetTypeOf returns the first entry whose data equals its input, so custom values of
     * 50, 50, 50, 50, 50 report CUSTOM rather than FLAT.
     */
    override val presets = listOf(
        EqPreset(
            presetStore.eqPresetValues,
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
        ),

        EqPreset(
            EQData(intArrayOf(90, 40, 50, 50, 50)),
            EqPresetType.BASS_BOOST
        ),

        EqPreset(
            EQData(intArrayOf(30, 60, 50, 70, 40)),
            EqPresetType.MID_BOOST
        ),


        EqPreset(
            EQData(intArrayOf(50, 50, 50, 70, 90)),
            EqPresetType.TREBLE_BOOST
        ),

        EqPreset(
            EQData(intArrayOf(90, 70, 50, 80, 90)),
            EqPresetType.LOUD_PUSH_WORKOUT
        )
    )

    /**
     * The in-memory slot is updated before the values are persisted.
     */
    override fun updateCustomPreset(eqPresetData: EQData) {
        super.updateCustomPreset(eqPresetData)
        presetStore.setEqPresetValues(eqPresetData)
    }
}
