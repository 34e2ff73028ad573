/*
 * Turns a device's volume and level characteristics into a flow of VolumeState for the home
 * screen. invoke picks one of three paths from supportsVolume and the device subtype. Listed
 * subtypes get a loading state first and then live values. Devices with supportsVolume false go
 * straight to live values. Others get a single unsupported state. Live values come from
 * emitVolume, which pairs each volume reading with the latest level and attaches a setter that
 * writes back to the volume characteristic.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.distinctUntilChanged

class VolumeUseCase(val baseDevice: BaseDevice, val supportsVolume: Boolean) {

    companion object {
        /**
         * Only consulted when supportsVolume is true; a subtype missing here ends in the
         * unsupported state.
         */
        val SUPPORTED_TYPES: List<DeviceSubType> = listOf(
            DeviceSubType.WEMBLEY,
            DeviceSubType.SMITH,
            DeviceSubType.LYKKE,
            DeviceSubType.NINA,
            DeviceSubType.NICKS_S,
            DeviceSubType.NICKS_M,
        )
    }

    private val volumeCharacteristic = baseDevice.stateHelper.volumeCharacteristic

    private val levelCharacteristic = baseDevice.stateHelper.levelCharacteristic

    // Supported device types first show a loading state; supporting devices of other types are marked unsupported.
    operator fun invoke(): Flow<VolumeState> = flow {

        // If either characteristic is disabled here, the flow ends after the loading state with no
        // values.
        if (supportsVolume && SUPPORTED_TYPES.contains(baseDevice.subType)) {
            emit(VolumeState(isLoading = true))
            emitVolume()
        } else if (!supportsVolume) {
            emitVolume()
        } else {
            // Reached only when supportsVolume is true but the subtype is not listed.
            emit(VolumeState(isSupported = false))
        }
    }

    // Emits the combined volume and level values only when both characteristics are available.
    private suspend fun FlowCollector<VolumeState>.emitVolume() {
        if (volumeCharacteristic.isEnabled() && levelCharacteristic.isEnabled()) {
            // combine emits only after both flows have produced a value. Repeated volume readings
            // are dropped, but every level reading yields a new state.
            emitAll(
                volumeCharacteristic
                    .read()
                    .distinctUntilChanged()
                    .combine(levelCharacteristic.read()) { volume, max ->
                        VolumeState(
                            volume,
                            max,
                            { value -> volumeCharacteristic.setVolume(value) },
                        )
                    }
            )
        }
    }
}
