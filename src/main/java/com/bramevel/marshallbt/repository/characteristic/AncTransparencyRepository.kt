/*
 * Exposes the ANC/transparency value as an Int flow adapted from the controller's Rx status
 * stream, and a set call forwards the Int to the controller unchanged.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class AncTransparencyRepository(baseDeviceStateController: DeviceState) :
    DeviceStateRepository<Int>(Feature.ANC_TRANSPARENCY, controller = baseDeviceStateController) {

    override fun observeValue() = controller.status.observeAncTransparency().asFlow()

    fun setAncTransparencyValue(value: Int) = controller.commands.setAncTransparency(value)

    /**
     * Refreshing this value sends the ANC mode request.
     */
    override fun refresh() {
        controller.commands.requestAncMode()
    }
}
