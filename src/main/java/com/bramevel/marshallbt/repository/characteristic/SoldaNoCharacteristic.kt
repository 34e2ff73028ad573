/*
 * Exposes SoldaNoEQ, keyed by Feature.ROOM_PLACEMENT, as a read-only Flow adapted from the Rx
 * stream of controller.status; there is no write method, so callers can only observe it and call
 * refresh to request it again.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.model.devicesettings.SoldaNoEQ
import com.bramevel.marshallbt.repository.DeviceStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class SoldaNoCharacteristic(
    baseDeviceStateController: DeviceState
) : DeviceStateRepository<SoldaNoEQ>(
    Feature.ROOM_PLACEMENT,
    baseDeviceStateController
) {

    override fun observeValue(): Flow<SoldaNoEQ> {
        return controller.status.observeSoldaNo().asFlow()
    }

    override fun refresh() {
        controller.commands.requestSoldaNo()
    }
}
