/*
 * Exposes a device's connection-control error characteristic as a flow of ErrorStatus values for
 * the home screen.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ErrorStatus
import com.bramevel.marshallbt.model.device.BaseDevice
import kotlinx.coroutines.flow.Flow

class ConnectionStateSource(baseDevice: BaseDevice) {

    /**
     * The characteristic is fetched once when the source is built, so later changes to the
     * device's stateHelper are not seen.
     */
    private val connectionStateCharacteristic = baseDevice.stateHelper.btConnectionControlErrorCharacteristic

    fun observeConnectionState(): Flow<ErrorStatus> = connectionStateCharacteristic.read()
}
