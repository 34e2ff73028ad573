/*
 * Exposes connection-control error status under the same Feature.BT_CONNECTION_CONTROL that
 * BtConnectionControlCharacteristic uses. The errors come as a Flow of ErrorStatus read from the
 * controller's status.
 */
package com.bramevel.marshallbt.repository.characteristic

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ErrorStatus
import com.bramevel.marshallbt.model.Feature
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.RefreshingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.asFlow

class BtConnectionControlErrorCharacteristic(
    baseDeviceStateController: DeviceState
) : RefreshingRepository<ErrorStatus>(
    feature = Feature.BT_CONNECTION_CONTROL,
    controller = baseDeviceStateController
) {

    override fun observeValue(): Flow<ErrorStatus> {
        return controller.status.getBtConnectionControlErrorData().asFlow()
    }

    /**
     * Sends no command, so errors reach collectors only when the controller's stream emits them on
     * its own.
     */
    override fun refresh() {
    }
}
