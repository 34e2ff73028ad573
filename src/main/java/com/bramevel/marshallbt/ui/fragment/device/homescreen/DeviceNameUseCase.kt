package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.repository.characteristic.SpeakerInfoRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The device's name as its speaker info reports it; a new value only when the name changes.
 */
class DeviceNameUseCase(private val speakerInfo: SpeakerInfoRepository) {

    operator fun invoke(): Flow<String> =
        speakerInfo.read().map { it.deviceName }.distinctUntilChanged()
}
