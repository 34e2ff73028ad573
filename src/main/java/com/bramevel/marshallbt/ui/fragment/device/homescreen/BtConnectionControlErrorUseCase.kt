package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.DeviceSettingsState
import com.bramevel.marshallbt.repository.characteristic.CharacteristicRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class BtConnectionControlErrorUseCase(baseDevice: BaseDevice) {

    private val characteristicRepository: CharacteristicRepository

    init {
        // Looked up once, so every invoke() reads this same repository.
        characteristicRepository = baseDevice.getRepositories().getBtConnectionControlErrorRepository()
    }

    operator fun invoke(): Flow<DeviceSettingsState> {
        // Wrapped in flow so that read() runs only when the flow is collected, and again for each
        // collector.
        return flow { emitAll(characteristicRepository.read()) }
    }
}
