/*
 * Checks how DynamicAudioData converts from and to DynamicAudioConfiguration.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.DynamicAudioConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Dynamic audio toggle: one app switch drives both loudness flags of the device. */
class DynamicAudioDataTest {

    @Test
    fun loudnessIsOnOnlyWhenBothFlagsAre() {
        // The configuration has true, null, true, false, yet loudness reads false because one of
        // the flags it needs is false.
        assertEquals(false, DynamicAudioData.fromConfiguration(DynamicAudioConfiguration(true, null, true, false)).adaptiveLoudnessEnabled)
        // With the first flag null, the result is null rather than false.
        assertNull(DynamicAudioData.fromConfiguration(DynamicAudioConfiguration(null, null, true, false)).adaptiveLoudnessEnabled)

        // One app switch set to true fills both of the first two fields, the ANC value goes into
        // the third field, and the fourth field stays null.
        assertEquals(
            DynamicAudioConfiguration(true, true, false, null),
            DynamicAudioData(adaptiveLoudnessEnabled = true, dynamicAncEnabled = false).toConfiguration()
        )
    }
}
