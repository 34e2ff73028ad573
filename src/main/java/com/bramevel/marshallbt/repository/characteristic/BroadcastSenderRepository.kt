/*
 * Ties the BROADCAST_SENDER feature to the device state controller handed to
 * DeviceStateRepository. Reads come from the controller's status stream turned into a Flow, and
 * writes and requests go through the controller's commands.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.BroadcastItem
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.BTMode
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.sender.model.SenderCommand
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

/**
 * Broadcast sender characteristic repository: the sender's read and status results as the device
 * reports them, and the commands that switch its mode and set its code.
 */
class BroadcastSenderRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<BroadcastItem>(Feature.BROADCAST_SENDER, controller = baseDeviceStateController) {

    /**
     * Asks about the feature given to the base class, which is BROADCAST_SENDER.
     */
    fun isSupported() = controller.isFeatureSupported(feature)

    /**
     * asFlow is cold: each collector subscribes to the Rx stream, and cancelling the collection
     * disposes that subscription.
     */
    override fun observeValue() = controller.status.observeBroadcastSender().asFlow()

    fun setMode(mode: BTMode) = controller.commands.setBroadcastSender(SenderCommand.SetupBTMode(mode))

    /**
     * SenderCommand.UpdateBroadcastCode takes encrypted first and code second, the reverse of this
     * method's parameters.
     */
    fun updateSettings(code: String, encrypted: Boolean) =
        controller.commands.setBroadcastSender(SenderCommand.UpdateBroadcastCode(encrypted, code))

    override fun refresh() {
        controller.commands.requestBroadcastSender()
    }
}
