/*
 * Pushes the LE audio support setting to the device whenever a RenmeZo toggle changes.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.leadioconfig.RenmeZoConfigData
import renmezo.RenmeZoConfigFeatureValue

internal class RenmeZoConfigToggleListener(
    private val useCase: SecondaryFeatureUseCase,
) : (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        // The first list always holds LE_AUDIO_SUPPORT, and the second holds it only when checked;
        // for example, false pushes ([LE_AUDIO_SUPPORT], []). The push runs on every call, even if
        // nothing changed.
        useCase.baseDevice
            .stateHelper
            .renmeZoConfig
            .pushRenmeZoConfig(
                RenmeZoConfigFeatureValue(
                    listOf(RenmeZoConfigData.LE_AUDIO_SUPPORT),
                    if (checked) listOf(RenmeZoConfigData.LE_AUDIO_SUPPORT) else emptyList(),
                ),
            )
    }
}
