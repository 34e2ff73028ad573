/*
 * Exposes the device's ANC cancelling level as an Int flow under Feature.ANC_CANCELLING. It turns
 * the controller's Rx status stream into a Flow and sends set and request commands through the
 * same controller.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class AncCancellingCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<Int>(
    feature = Feature.ANC_CANCELLING,
    controller = baseDeviceStateController,
) {

    override fun observeValue() = controller.status.observeAncCancelling().asFlow()

    fun setAncCancelling(value: Int) {
        controller.commands.setAncCancelling(value)
    }

    override fun refresh() {
        // Sends the ANC mode request; whatever the device reports comes back through observeValue.
        controller.commands.requestAncMode()
    }
}
