/*
 * Decides whether an app Feature is available on one kind of BLE device, the type given to the
 * constructor. isAppFeatureSupported splits on the feature's own type. A STATIC feature is checked
 * against a fixed per-type set in STATIC_FEATURE_MAP. A DYNAMIC one is mapped to its SdkFeature
 * and passed, with the same device type, to the injected FeatureManager.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.FeatureManager
import com.bramevel.bleprotocol.connectionservice.api.SdkFeature
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.FeatureProvider
import com.bramevel.marshallbt.utils.Feature
import com.bramevel.marshallbt.utils.FeatureType

/**
 * bleDeviceType keys both paths: the map lookup for static features and every FeatureManager query
 * for dynamic ones.
 */
class BleFeatureProvider(
    private val bleDeviceType: BLEDevice.Type,
    private val featureManager: FeatureManager
) : FeatureProvider {

    companion object {

        /**
         * Held in the companion, so one map is shared by every provider. Tyler sizes grow by
         * source: TYLER_S has AUX, TYLER_M adds RCA, and TYLER_L adds HDMI. LENNOX, IGGY and
         * EMBERTON_II hold identical sets. SAXON also lists GAIA_OTA_UPDATE, while SAMMY and the
         * Tylers list LORVEVEL_OTA_UPDATE.
         */
        val STATIC_FEATURE_MAP: Map<BLEDevice.Type, Set<Feature>> = mapOf(
            BLEDevice.Type.SAXON to hashSetOf(
                Feature.CONNECTION_STATE,
                Feature.BLUETOOTH_SOURCE,
                Feature.SPEAKER_INFO,
                Feature.GAIA_OTA_UPDATE,
                Feature.HOME_LIST_LINKS
            ),
            BLEDevice.Type.SAMMY to hashSetOf(
                Feature.CONNECTION_STATE,
                Feature.BLUETOOTH_SOURCE,
                Feature.SPEAKER_INFO,
                Feature.LORVEVEL_OTA_UPDATE,
                Feature.SIMPLE_SOUND_AND_PROMPTS_SETTINGS
            ),
            BLEDevice.Type.TYLER_S to hashSetOf(
                Feature.CONNECTION_STATE,
                Feature.BLUETOOTH_SOURCE,
                Feature.AUX_SOURCE,
                Feature.SPEAKER_INFO,
                Feature.LORVEVEL_OTA_UPDATE
            ),
            BLEDevice.Type.TYLER_M to hashSetOf(
                Feature.CONNECTION_STATE,
                Feature.BLUETOOTH_SOURCE,
                Feature.AUX_SOURCE,
                Feature.RCA_SOURCE,
                Feature.SPEAKER_INFO,
                Feature.LORVEVEL_OTA_UPDATE
            ),
            BLEDevice.Type.TYLER_L to hashSetOf(
                Feature.CONNECTION_STATE,
                Feature.BLUETOOTH_SOURCE,
                Feature.AUX_SOURCE,
                Feature.RCA_SOURCE,
                Feature.HDMI_SOURCE,
                Feature.SPEAKER_INFO,
                Feature.LORVEVEL_OTA_UPDATE
            ),

            BLEDevice.Type.LENNOX to hashSetOf(
                Feature.CONNECTION_STATE,
                Feature.BLUETOOTH_SOURCE,
                Feature.SPEAKER_INFO,
                Feature.GAIA_OTA_UPDATE,
                Feature.STACK_MODE
            ),
            BLEDevice.Type.IGGY to hashSetOf(
                Feature.CONNECTION_STATE,
                Feature.BLUETOOTH_SOURCE,
                Feature.SPEAKER_INFO,
                Feature.GAIA_OTA_UPDATE,
                Feature.STACK_MODE
            ),
            BLEDevice.Type.EMBERTON_II to hashSetOf(
                Feature.CONNECTION_STATE,
                Feature.BLUETOOTH_SOURCE,
                Feature.SPEAKER_INFO,
                Feature.GAIA_OTA_UPDATE,
                Feature.STACK_MODE
            ),
        )
    }

    override fun isAppFeatureSupported(feature: Feature): Boolean {
        // The when has no else branch, so a new FeatureType value will not compile until it gets a
        // branch here.
        return when (feature.type) {
            // getValue throws NoSuchElementException when bleDeviceType has no entry, so the type
            // must be in the map before any STATIC feature is asked about. If HDMI_SOURCE is
            // STATIC, a TYLER_M provider returns false, since only TYLER_L's set lists it.
            FeatureType.STATIC -> STATIC_FEATURE_MAP.getValue(bleDeviceType).contains(feature)
            FeatureType.DYNAMIC -> isDynamicFeatureSupported(feature)
        }
    }

    /**
     * Translates each app feature to the SDK's name, which often differs: AUTO_CONNECT asks about
     * FAST_PAIR, EQ_STEP_CHANGE about EQ_TABS, and TWO_BAND_GRAPHICAL_EQ about BASIC_EQ. A feature
     * without a branch answers false rather than throwing, so a new DYNAMIC feature stays
     * unsupported until it gets a line here.
     */
    private fun isDynamicFeatureSupported(feature: Feature) = when (feature) {
        Feature.ACTION_BUTTON_EARBUDS -> isSdkFeatureSupported(
            SdkFeature.ACTION_BUTTON_CONFIG
        )
        Feature.ANC_CANCELLING -> isSdkFeatureSupported(SdkFeature.ANC_NOISE_CANCELLING_LEVEL)
        Feature.ANC_MODE -> isSdkFeatureSupported(SdkFeature.ANC_CONFIGURATION)
        Feature.ANC_TRANSPARENCY -> isSdkFeatureSupported(SdkFeature.ANC_TRANSPARENCY_VALUE)
        Feature.AUDIO_SOURCE -> isSdkFeatureSupported(SdkFeature.AUDIO_SOURCE)
        Feature.AUTO_CONNECT -> isSdkFeatureSupported(SdkFeature.FAST_PAIR)
        Feature.BATTERY_LEVEL -> isSdkFeatureSupported(SdkFeature.BATTERY_LEVEL)
        Feature.EARBUDS_BATTERY_LEVEL -> isSdkFeatureSupported(SdkFeature.EARBUDS_BATTERY_LEVEL)
        Feature.ECO_CHARGING -> isSdkFeatureSupported(SdkFeature.ECO_CHARGING)
        Feature.EQ_CUSTOM_SETTING -> isSdkFeatureSupported(SdkFeature.EQ_CUSTOM_PRESET)
        Feature.EQ_STEP_CHANGE -> isSdkFeatureSupported(SdkFeature.EQ_TABS)
        Feature.NIGHT_MODE -> isSdkFeatureSupported(SdkFeature.NIGHT_MODE)
        Feature.PAIRING_MODE_STATUS_ADV -> isSdkFeatureSupported(SdkFeature.PAIRING_MODE_STATUS_ADV)
        Feature.ROOM_PLACEMENT -> isSdkFeatureSupported(SdkFeature.ROOM_PLACEMENT)
        Feature.SOUNDS_AND_PROMPTS_SETTINGS -> isSdkFeatureSupported(SdkFeature.UI_SOUNDS)
        Feature.TOUCH_LOCK -> isSdkFeatureSupported(SdkFeature.TOUCH_INTERFACE_LOCK)
        Feature.TWO_BAND_GRAPHICAL_EQ -> isSdkFeatureSupported(SdkFeature.BASIC_EQ)
        Feature.PLAY_CONTROL -> isSdkFeatureSupported(SdkFeature.AUDIO_CONTROL)
        Feature.SONG_INFO -> isSdkFeatureSupported(SdkFeature.AUDIO_NOW_PLAYING)
        Feature.VOLUME -> isSdkFeatureSupported(SdkFeature.VOLUME)
        else -> false
    }

    /**
     * Every dynamic check passes through here, so the answer depends on this instance's
     * bleDeviceType as well as the SDK feature.
     */
    private fun isSdkFeatureSupported(feature: SdkFeature) =
        featureManager.isSdkFeatureSupported(bleDeviceType, feature)
}
