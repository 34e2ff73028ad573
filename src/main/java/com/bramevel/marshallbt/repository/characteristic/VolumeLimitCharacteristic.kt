/*
 * Observes the volume limit as an Int under Feature.VOLUME_LIMIT. It is read-only: there is no
 * setter, and refresh only sends a request whose reply arrives through observeValue.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.rx2.asFlow

class VolumeLimitCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<Int>(
    feature = Feature.VOLUME_LIMIT,
    controller = baseDeviceStateController,
) {

    override fun observeValue() = controller.status.observeVolumeLimit().asFlow()

    override fun refresh() {
        controller.commands.requestVolumeLimit()
    }
}
