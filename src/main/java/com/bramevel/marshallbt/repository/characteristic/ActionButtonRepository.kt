/*
 * Serves the single action button configuration as a flow adapted from the controller's Rx status
 * stream. read sends the action button request only when the feature is supported and nothing is
 * cached.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.ABSettings
import com.bramevel.marshallbt.model.devicesettings.SingleABConfiguration
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class ActionButtonRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<SingleABConfiguration>(Feature.ACTION_BUTTON_SINGLE, controller = baseDeviceStateController) {
    override fun observeValue() = controller.status.observeSingleActionButton().asFlow()
    /**
     * Writes take ABSettings, which is not the SingleABConfiguration type that is read, and return
     * whatever setAbSettings returns.
     */
    fun setActionButtonConfig(data: ABSettings) = controller.commands.setAbSettings(data)

    override fun refresh() {
        controller.commands.requestActionButtons()
    }
}
