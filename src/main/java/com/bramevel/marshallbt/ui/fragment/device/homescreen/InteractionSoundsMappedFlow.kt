/*
 * Adapts a flow of sounds-and-prompts info into a flow of toggle items. Each collector is wrapped
 * in an InteractionSoundsMapCollector, so mapping runs only during collection, one item per source
 * value.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps [SoundsAndPromptsNotificationInfo] → [ToggleFeatureItem] for the UI Sounds feature. */
internal class InteractionSoundsMappedFlow(
    private val source: Flow<SoundsAndPromptsNotificationInfo>,
    private val feature: FeatureItem,
    private val useCase: SecondaryFeatureUseCase,
) : Flow<ToggleFeatureItem> {
    /**
     * Nothing is cached between collections; each collect call collects source afresh through a
     * new wrapper around the given collector.
     */
    override suspend fun collect(collector: FlowCollector<ToggleFeatureItem>) =
        source.collect(InteractionSoundsMapCollector(collector, feature, useCase))
}
