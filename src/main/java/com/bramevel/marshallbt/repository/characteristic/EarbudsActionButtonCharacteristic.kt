/*
 * Exposes the earbuds action-button configuration, keyed by Feature.ACTION_BUTTON_EARBUDS, as a
 * read-only Flow over controller.status; no push method exists here, so it can only be observed
 * and re-requested.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.EarbudsABConfiguration
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class EarbudsActionButtonCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<EarbudsABConfiguration>(
    Feature.ACTION_BUTTON_EARBUDS,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<EarbudsABConfiguration> {
        return controller.status.observeEarbudsActionButton().asFlow()
    }

    override fun refresh() {
        // This is the same request the headphones action-button class sends on refresh.
        controller.commands.requestActionButtons()
    }
}
