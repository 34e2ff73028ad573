/*
 * Answers DeviceFeatureQuery with fixed values. Membership in one set decides isFeatureSupported,
 * while isFeatureDynamic, isFeatureEnabled and isFeatureVisible return false for every feature,
 * including supported ones. Callers that gate on those three flags therefore see nothing active,
 * even for features reported as supported.
 */
package com.bramevel.marshallbt.mock

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.DeviceFeatureQuery
import com.bramevel.marshallbt.utils.HashSetUtil

class MockDevice : DeviceFeatureQuery {

    /**
     * Only these seven features report true, and only through isFeatureSupported.
     */
    private val supportedFeatures: Set<Feature> = HashSetUtil.hashSetOf(
        Feature.VOLUME,
        Feature.CONNECTION_STATE,
        Feature.PLAY_CONTROL,
        Feature.OTA_UPDATE,
        Feature.COUPLING_CONNECTION,
        Feature.COUPLING_CHANNEL,
        Feature.SPEAKER_INFO
    )

    override fun isFeatureDynamic(feature: Feature): Boolean {
        return false
    }

    override fun isFeatureEnabled(feature: Feature) = false

    override fun isFeatureVisible(feature: Feature) = false

    override fun isFeatureSupported(feature: Feature): Boolean = supportedFeatures.contains(feature)
}
