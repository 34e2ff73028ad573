/*
 * For one speaker, builds a single flow of toggle-item lists covering that speaker's supported
 * features.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import com.bramevel.marshallbt.model.SpeakerInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll

/** Emits the combined toggle items of all features listed for the speaker. */
internal class SecondaryOptionsTransform(
    private val useCase: SecondaryFeatureUseCase
) : suspend (FlowCollector<List<ToggleFeatureItem>>, SpeakerInfo) -> Unit {
    /**
     * Features for deviceNameRef are filtered by isFeatureSupported and mapped to their options
     * flows, then combined. The first list appears once every flow has emitted, and later lists
     * keep feature order, for example two supported features give two-item lists.
     */
    override suspend fun invoke(collector: FlowCollector<List<ToggleFeatureItem>>, speaker: SpeakerInfo) =
        collector.emitAll(
            combine(
                flows = useCase.featureList
                    .featuresFor(speaker.deviceNameRef)
                    .filter { feature -> useCase.isFeatureSupported(feature.feature) }
                    .map(useCase::getSecondaryOptionsFlow),
                transform = { it.toList() }
            )
        )
}
