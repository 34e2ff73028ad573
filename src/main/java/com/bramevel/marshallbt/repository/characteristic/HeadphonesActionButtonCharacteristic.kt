/*
 * Bridges the headphones action-button setting, keyed by Feature.ACTION_BUTTON_HEADPHONES: reads
 * come as a HeadphonesABConfiguration Flow, while writes take an ABSettings value, so the pushed
 * type differs from the observed one.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.ABSettings
import com.bramevel.marshallbt.model.devicesettings.HeadphonesABConfiguration
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class HeadphonesActionButtonCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<HeadphonesABConfiguration>(
    Feature.ACTION_BUTTON_HEADPHONES,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<HeadphonesABConfiguration> {
        return controller.status.observeHeadphonesActionButton().asFlow()
    }

    fun pushHeadphonesActionButton(data: ABSettings) {
        controller.commands.setAbSettings(data)
    }

    override fun refresh() {
        // The same requestActionButtons call is used by the earbuds action-button class.
        controller.commands.requestActionButtons()
    }
}
