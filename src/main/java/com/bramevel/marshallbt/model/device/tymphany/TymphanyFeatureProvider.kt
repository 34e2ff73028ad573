/*
 * Answers whether an app feature is available for the device sub-type given at construction by
 * mapping that sub-type to one fixed feature set. The companion builds each set once, from a base
 * set common to every mapped sub-type plus JOPLIN_FEATURES for the JOPLIN sizes and per-size
 * source features. isAppFeatureSupported picks the set with a when and tests membership. Any
 * sub-type the when does not list gets false for every feature.
 */
package com.bramevel.marshallbt.model.device.tymphany

import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.device.FeatureProvider
import com.bramevel.marshallbt.utils.CollectionUtils
import com.bramevel.marshallbt.utils.Feature

/**
 * Provides information about enabled features by Tymphany device type
 */
class TymphanyFeatureProvider(private val welriDexType: DeviceSubType) : FeatureProvider {
    companion object {
        /**
         * Public, unlike the other sets, and added to every JOPLIN size and variant; it holds no
         * source features, which each size adds on its own.
         */
        val JOPLIN_FEATURES: Set<Feature> = CollectionUtils.toHashSet(
            Feature.COUPLING_CONNECTION,
            Feature.COUPLING_CHANNEL,
            Feature.EQ_CUSTOM_SETTING,
            Feature.LIGHT,
            Feature.AUX_SOURCE_CONFIGURABLE,
            Feature.OTA_UPDATE,
            Feature.TYMPHANY_OTA_UPDATE
        )

        /**
         * Base set for every sub-type the when maps; it must stay declared above the unions below,
         * since companion initializers run top to bottom.
         */
        private val TYMPHANY_FEATURES: Set<Feature> = CollectionUtils.toHashSet(
            Feature.CONNECTION_STATE,
            Feature.PLAY_CONTROL,
            Feature.SONG_INFO,
            Feature.VOLUME,
            Feature.SPEAKER_INFO,
            Feature.RENAME,
            Feature.SOUNDS_SETTINGS,
            Feature.AUDIO_SOURCE
        )

        /**
         * Union of base, JOPLIN and three sources with no overlap: 8 + 7 + 3 = 18 features.
         */
        private val LARGE_JOPLIN_LITE_FEATURES = TYMPHANY_FEATURES.union(
            JOPLIN_FEATURES.union(
                CollectionUtils.toHashSet(
                    Feature.BLUETOOTH_SOURCE,
                    Feature.RCA_SOURCE,
                    Feature.AUX_SOURCE
                )
            )
        )

        /**
         * The same set object as the LITE set, so these two sub-types always answer alike.
         */
        private val LARGE_JOPLIN_V2_FEATURES = LARGE_JOPLIN_LITE_FEATURES

        /**
         * Differs from the large LITE set only by FORCED_OTA_UPDATE, giving 19 features.
         */
        private val LARGE_JOPLIN_FEATURES = TYMPHANY_FEATURES.union(
            JOPLIN_FEATURES.union(
                CollectionUtils.toHashSet(
                    Feature.FORCED_OTA_UPDATE,
                    Feature.BLUETOOTH_SOURCE,
                    Feature.RCA_SOURCE,
                    Feature.AUX_SOURCE
                )
            )
        )

        /**
         * Same contents as the large LITE set, but built as a separate set.
         */
        private val MEDIUM_JOPLIN_LITE_FEATURES = TYMPHANY_FEATURES.union(
            JOPLIN_FEATURES.union(
                CollectionUtils.toHashSet(
                    Feature.BLUETOOTH_SOURCE,
                    Feature.RCA_SOURCE,
                    Feature.AUX_SOURCE
                )
            )
        )

        private val MEDIUM_JOPLIN_V2_FEATURES = MEDIUM_JOPLIN_LITE_FEATURES

        private val MEDIUM_JOPLIN_FEATURES = TYMPHANY_FEATURES.union(
            JOPLIN_FEATURES.union(
                CollectionUtils.toHashSet(
                    Feature.FORCED_OTA_UPDATE,
                    Feature.BLUETOOTH_SOURCE,
                    Feature.RCA_SOURCE,
                    Feature.AUX_SOURCE
                )
            )
        )

        /**
         * Small sizes leave out RCA_SOURCE: 8 + 7 + 2 = 17 features.
         */
        private val SMALL_JOPLIN_LITE_FEATURES = TYMPHANY_FEATURES.union(
            JOPLIN_FEATURES.union(
                CollectionUtils.toHashSet(
                    Feature.BLUETOOTH_SOURCE,
                    Feature.AUX_SOURCE
                )
            )
        )

        private val SMALL_JOPLIN_V2_FEATURES = SMALL_JOPLIN_LITE_FEATURES

        private val SMALL_JOPLIN_FEATURES = TYMPHANY_FEATURES.union(
            JOPLIN_FEATURES.union(
                CollectionUtils.toHashSet(
                    Feature.FORCED_OTA_UPDATE,
                    Feature.BLUETOOTH_SOURCE,
                    Feature.AUX_SOURCE
                )
            )
        )

        /**
         * Not built on JOPLIN_FEATURES, though it lists EQ_CUSTOM_SETTING itself; SOUNDS_SETTINGS
         * is also in the base, so the union holds 8 + 16 − 1 = 23 features.
         */
        private val OZZY_FEATURES = TYMPHANY_FEATURES.union(
            CollectionUtils.toHashSet(
                Feature.M_BUTTON,
                Feature.ANC_MODE,
                Feature.ANC_CANCELLING,
                Feature.ANC_TRANSPARENCY,
                Feature.TIMER_OFF,
                Feature.EQ_CUSTOM_SETTING,
                Feature.EQ_STEP_CHANGE,
                Feature.BATTERY_LEVEL,
                Feature.BLUETOOTH_SOURCE,
                Feature.AUX_SOURCE,
                Feature.AUTO_CONNECT,
                Feature.SOUNDS_SETTINGS,
                Feature.SOUNDS_SETTINGS_MEDIA_CONTROL,
                Feature.PAIRING_MODE_STATUS,
                Feature.HOME_LIST_LINKS,
                Feature.GAIA_OTA_UPDATE
            )
        )
    }

    override fun isAppFeatureSupported(feature: Feature): Boolean {
        // The else branch returns from the method, so featureSet is only ever assigned one of the
        // mapped sets.
        val featureSet: Set<Feature> = when (welriDexType) {
            DeviceSubType.JOPLIN_S -> SMALL_JOPLIN_FEATURES
            DeviceSubType.JOPLIN_M -> MEDIUM_JOPLIN_FEATURES
            DeviceSubType.JOPLIN_L -> LARGE_JOPLIN_FEATURES
            DeviceSubType.JOPLIN_S_LITE -> SMALL_JOPLIN_LITE_FEATURES
            DeviceSubType.JOPLIN_S_V2 -> SMALL_JOPLIN_V2_FEATURES
            DeviceSubType.JOPLIN_M_LITE -> MEDIUM_JOPLIN_LITE_FEATURES
            DeviceSubType.JOPLIN_M_V2 -> MEDIUM_JOPLIN_V2_FEATURES
            DeviceSubType.JOPLIN_L_LITE -> LARGE_JOPLIN_LITE_FEATURES
            DeviceSubType.JOPLIN_L_V2 -> LARGE_JOPLIN_V2_FEATURES
            DeviceSubType.OZZY -> OZZY_FEATURES
            else -> return false
        }
        // For example, FORCED_OTA_UPDATE gives true for JOPLIN_L but false for JOPLIN_L_LITE and
        // JOPLIN_L_V2.
        return featureSet.contains(feature)
    }
}
