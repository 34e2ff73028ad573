package app.device.control

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.DeviceSubType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Dashboard of the TA speakers and headphones: which features each type offers. */
class DeviceFeaturesTest {

    private fun supported(type: DeviceSubType, vararg features: Feature) =
        features.map { DeviceFeatures(type).isFeatureSupported(it) }

    @Test
    fun speakerVariantsDifferOnlyWhereTheirSetsDo() {
        // Originals can be forced to update; S models have no RCA input; V3 adds coupling version 3.
        assertEquals(listOf(true, true, false, false), supported(DeviceSubType.JOPLIN_S, Feature.LIGHT, Feature.FORCED_OTA_UPDATE, Feature.RCA_SOURCE, Feature.COUPLING_VERSION_3))
        assertEquals(listOf(true, false, true, false), supported(DeviceSubType.JOPLIN_M_LITE, Feature.LIGHT, Feature.FORCED_OTA_UPDATE, Feature.RCA_SOURCE, Feature.COUPLING_VERSION_3))
        assertEquals(listOf(true, false, false, true), supported(DeviceSubType.JOPLIN_S_V3, Feature.LIGHT, Feature.FORCED_OTA_UPDATE, Feature.RCA_SOURCE, Feature.COUPLING_VERSION_3))
    }

    @Test
    fun headphonesHaveNoiseControlButNoSpeakerFeatures() {
        assertEquals(listOf(true, true, false, false), supported(DeviceSubType.OZZY, Feature.ANC_MODE, Feature.GAIA_OTA_UPDATE, Feature.LIGHT, Feature.TYMPHANY_OTA_UPDATE))
        assertTrue(DeviceFeatures(DeviceSubType.JOPLIN_L).isFeatureEnabled(Feature.SOUNDS_SETTINGS))
        assertFalse(DeviceFeatures(DeviceSubType.OZZY).isFeatureEnabled(Feature.SOUNDS_SETTINGS))
        // A GATT type has no TA feature set at all.
        assertEquals(listOf(false), supported(DeviceSubType.SAXON, Feature.VOLUME))
    }
}
