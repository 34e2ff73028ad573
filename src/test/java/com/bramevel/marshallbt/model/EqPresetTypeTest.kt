package com.bramevel.marshallbt.model

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.EqStepPreset
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.Scheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The EQ presets a device's scheme offers, as the EQ screen lists them. */
class EqPresetTypeTest {

    @Test
    fun schemePresetsMapInTheDeviceOrderAndUnknownOnesOfferNone() {
        assertEquals(
            listOf(EqPresetType.FLAT, EqPresetType.CUSTOM, EqPresetType.BASS_BOOST, EqPresetType.MID_BOOST,
                EqPresetType.TREBLE_BOOST, EqPresetType.LOUD_PUSH_WORKOUT),
            EqPresetType.getPresetsForScheme(Scheme.PresetScheme(1, hasCustomEq = true))
        )
        assertEquals(emptyList<EqPresetType>(), EqPresetType.getPresetsForScheme(Scheme.UnknownScheme))
        // Every device preset but the vocal booster has a preset type, and maps back to itself.
        assertNull(EqPresetType.fromEqStepPreset(EqStepPreset.VOCALBOOSTER))
        (EqStepPreset.values().toSet() - EqStepPreset.VOCALBOOSTER).forEach {
            assertEquals(it, EqPresetType.fromEqStepPreset(it)!!.toEqStepPreset())
        }
    }
}
