/*
 * Turns each SoundsAndPromptsNotificationInfo into a ToggleFeatureItem and forwards it downstream
 * straight away. Each item pairs the fixed feature with a checked state and a handler that writes
 * changes back to the device.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.device.createAllEnabled
import com.bramevel.marshallbt.model.device.SoundsAndPromptsNotificationInfo
import com.bramevel.marshallbt.model.devicesettings.FeatureItem
import com.bramevel.marshallbt.model.devicesettings.ToggleFeatureItem
import kotlinx.coroutines.flow.FlowCollector

/** Maps [SoundsAndPromptsNotificationInfo] → [ToggleFeatureItem] for the UI Sounds feature. */
internal class InteractionSoundsMapCollector(
    private val collector: FlowCollector<ToggleFeatureItem>,
    private val feature: FeatureItem,
    private val useCase: SecondaryFeatureUseCase,
) : FlowCollector<SoundsAndPromptsNotificationInfo> {
    /**
     * Only uiSounds decides checked, so other fields of the value do not change the emitted item.
     */
    override suspend fun emit(value: SoundsAndPromptsNotificationInfo) {
        // The handler logs first, then pushes a whole SoundsAndPromptsNotificationInfo. It uses
        // createAllEnabled() when switched on and the default constructor when switched off, not a
        // change to uiSounds alone.
        collector.emit(
            ToggleFeatureItem(
                feature = feature,
                checked = value.uiSounds,
                onCheckedChange = { enabled ->
                    useCase.appEventManager.logInteractionSounds(enabled, useCase.baseDevice)

                    useCase.baseDevice.stateHelper.interactionSounds.pushSoundsAndPrompts(
                        if (enabled) createAllEnabled() else SoundsAndPromptsNotificationInfo()
                    )
                },
            )
        )
    }
}
