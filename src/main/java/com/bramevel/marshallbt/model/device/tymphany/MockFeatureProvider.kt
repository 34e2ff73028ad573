/*
 * Answers feature-support queries from a fixed set of seven features.
 */
package com.bramevel.marshallbt.model.device.tymphany

import com.bramevel.marshallbt.model.device.FeatureProvider
import com.bramevel.marshallbt.utils.CollectionUtils
import com.bramevel.marshallbt.utils.Feature

class MockFeatureProvider : FeatureProvider {

    private val MOCK_FEATURES = CollectionUtils.toHashSet(
        Feature.VOLUME,
        Feature.CONNECTION_STATE,
        Feature.PLAY_CONTROL,
        Feature.OTA_UPDATE,
        Feature.COUPLING_CONNECTION,
        Feature.COUPLING_CHANNEL,
        Feature.SPEAKER_INFO
    )

    /**
     * Membership test only, so any feature outside the set, such as TOUCH_LOCK, reports
     * unsupported.
     */
    override fun isAppFeatureSupported(feature: Feature) = MOCK_FEATURES.contains(feature)
}
