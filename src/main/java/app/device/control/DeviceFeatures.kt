/*
 * Answers feature questions for one DeviceSubType fixed at construction. Support is a lookup in
 * per-subtype sets that the companion object builds by union from two shared sets plus per-model
 * extras. Enabled, visible and dynamic depend only on the feature, apart from a single OZZY check.
 * The sets are built once, when the companion object initializes, so every instance for a subtype
 * gives the same answers.
 */
package app.device.control

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.DeviceFeatureQuery
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.utils.HashSetUtil.hashSetOf as setOfElements

class DeviceFeatures(private val welriDexType: DeviceSubType) : DeviceFeatureQuery {

    override fun isFeatureDynamic(feature: Feature): Boolean {
        return false
    }

    /**
     * Only SOUNDS_SETTINGS can be enabled, and never for OZZY, even though featuresOzzy lists it
     * as supported.
     */
    override fun isFeatureEnabled(feature: Feature): Boolean {
        return feature == Feature.SOUNDS_SETTINGS && welriDexType != DeviceSubType.OZZY
    }

    /**
     * Ignores the subtype: only EQ_CUSTOM_SETTING and EQ_STEP_CHANGE are visible, even for
     * subtypes whose set lacks EQ_STEP_CHANGE, which only featuresOzzy contains.
     */
    override fun isFeatureVisible(feature: Feature): Boolean {
        return feature == Feature.EQ_CUSTOM_SETTING || feature ==Feature.EQ_STEP_CHANGE
    }

    /**
     * Subtypes without a branch report every feature as not supported.
     */
    override fun isFeatureSupported(feature: Feature): Boolean {
        // Example: JOPLIN_S_V3 with COUPLING_VERSION_3 finds it in sV3Features and returns true,
        // while JOPLIN_S_V2 checks sLiteFeatures and returns false.
        return when (welriDexType) {
            DeviceSubType.JOPLIN_S -> sFeatures.contains(feature)
            DeviceSubType.JOPLIN_M -> mFeatures.contains(feature)
            DeviceSubType.JOPLIN_L -> lFeatures.contains(feature)
            DeviceSubType.JOPLIN_S_LITE -> sLiteFeatures.contains(feature)
            DeviceSubType.JOPLIN_S_V2 -> sV2Features.contains(feature)
            DeviceSubType.JOPLIN_S_V3 -> sV3Features.contains(feature)
            DeviceSubType.JOPLIN_M_LITE -> mLiteFeatures.contains(feature)
            DeviceSubType.JOPLIN_M_V2 -> mV2Features.contains(feature)
            DeviceSubType.JOPLIN_M_V3 -> mV3Features.contains(feature)
            DeviceSubType.JOPLIN_L_LITE -> lLiteFeatures.contains(feature)
            DeviceSubType.JOPLIN_L_V2 -> lV2Features.contains(feature)
            DeviceSubType.OZZY -> featuresOzzy.contains(feature)
            else -> false
        }
    }

    /**
     * Properties initialize in declaration order, so each set must be declared after the sets it
     * is built from; a reference to a later one would read null during initialization.
     */
    companion object {

        /**
         * Shared by every Joplin set but left out of featuresOzzy.
         */
        private val commonFeatures = setOfElements(
            Feature.COUPLING_CONNECTION,
            Feature.COUPLING_CHANNEL,
            Feature.EQ_CUSTOM_SETTING,
            Feature.LIGHT,
            Feature.AUX_SOURCE_CONFIGURABLE,
            Feature.OTA_UPDATE,
            Feature.TYMPHANY_OTA_UPDATE
        )
        /**
         * Part of every set, OZZY included.
         */
        private val sharedFeatures = setOfElements(
            Feature.CONNECTION_STATE,
            Feature.PLAY_CONTROL,
            Feature.SONG_INFO,
            Feature.VOLUME,
            Feature.SPEAKER_INFO,
            Feature.RENAME,
            Feature.SOUNDS_SETTINGS,
            Feature.AUDIO_SOURCE,
        )
        private val lLiteFeatures =
            sharedFeatures union (commonFeatures union setOfElements(
                Feature.BLUETOOTH_SOURCE,
                Feature.RCA_SOURCE,
                Feature.AUX_SOURCE
            ))

        /**
         * The same set as lLiteFeatures, so any change to the L Lite features also changes L V2.
         */
        private val lV2Features = lLiteFeatures
        /**
         * Differs from lLiteFeatures only by FORCED_OTA_UPDATE, as mFeatures and sFeatures do from
         * their Lite sets.
         */
        private val lFeatures =
            sharedFeatures union (commonFeatures union setOfElements(
                Feature.FORCED_OTA_UPDATE,
                Feature.BLUETOOTH_SOURCE,
                Feature.RCA_SOURCE,
                Feature.AUX_SOURCE
            ))

        private val mLiteFeatures =
            sharedFeatures union (commonFeatures union setOfElements(
                Feature.BLUETOOTH_SOURCE,
                Feature.RCA_SOURCE,
                Feature.AUX_SOURCE
            ))

        /**
         * JOPLIN_M_V3 therefore supports everything JOPLIN_M_V2 does plus COUPLING_VERSION_3.
         */
        private val mV3Features = mLiteFeatures union setOfElements(Feature.COUPLING_VERSION_3)
        private val mV2Features = mLiteFeatures
        private val mFeatures = sharedFeatures union (commonFeatures union setOfElements(
            Feature.FORCED_OTA_UPDATE,
            Feature.BLUETOOTH_SOURCE,
            Feature.RCA_SOURCE,
            Feature.AUX_SOURCE
        ))

        /**
         * The S family lacks RCA_SOURCE, which every M and L set has.
         */
        private val sLiteFeatures =
            sharedFeatures union (commonFeatures union setOfElements(Feature.BLUETOOTH_SOURCE, Feature.AUX_SOURCE))

        private val sV3Features = sLiteFeatures union setOfElements(Feature.COUPLING_VERSION_3)
        private val sV2Features = sLiteFeatures
        private val sFeatures =
            sharedFeatures union (commonFeatures union setOfElements(
                Feature.FORCED_OTA_UPDATE,
                Feature.BLUETOOTH_SOURCE,
                Feature.AUX_SOURCE
            ))

        /**
         * Lists SOUNDS_SETTINGS and EQ_CUSTOM_SETTING, though sharedFeatures or commonFeatures
         * already hold them; union keeps one copy. Without commonFeatures, OZZY reports no
         * coupling, LIGHT or OTA_UPDATE support, and it has GAIA_OTA_UPDATE, which no Joplin set
         * has.
         */
        private val featuresOzzy =
            sharedFeatures union setOfElements(
                Feature.M_BUTTON,
                Feature.ANC_MODE,
                Feature.ANC_CANCELLING,
                Feature.ANC_TRANSPARENCY,
                Feature.TIMER_OFF,
                Feature.EQ_CUSTOM_SETTING,
                Feature.EQ_STEP_CHANGE,
                Feature.BATTERY,
                Feature.BATTERY_LEVEL,
                Feature.BLUETOOTH_SOURCE,
                Feature.AUX_SOURCE,
                Feature.AUTO_CONNECT,
                Feature.SOUNDS_SETTINGS,
                Feature.PAIRING_MODE_STATUS,
                Feature.HOME_LIST_LINKS,
                Feature.GAIA_OTA_UPDATE,
            )
    }
}
