/*
 * Exposes a device's connection-control error characteristic as a cold Flow of ErrorStatus values.
 * The characteristic is fetched once from the device's stateHelper at construction, and each
 * invoke() builds a new flow that re-emits whatever read() yields.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ErrorStatus
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.repository.characteristic.BtConnectionControlErrorCharacteristic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class BtConnectionControlErrorUseCase(baseDevice: BaseDevice) {

    private val characteristicRepository: BtConnectionControlErrorCharacteristic

    init {
        characteristicRepository = baseDevice.stateHelper.btConnectionControlErrorCharacteristic
    }

    operator fun invoke(): Flow<ErrorStatus> {
        // Wrapping read() in flow defers the call until collection, so each collector triggers its
        // own read.
        return flow { emitAll(characteristicRepository.read()) }
    }
}
