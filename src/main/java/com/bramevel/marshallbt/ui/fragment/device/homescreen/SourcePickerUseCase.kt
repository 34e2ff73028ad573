/*
 * Builds a stream of audio source picker states for one device. Collecting invoke() first checks
 * that the audio source characteristic is enabled and that the device subtype is in
 * supportedSubTypes. If either check fails, it emits one unsupported state and stops. Otherwise it
 * emits a loading state, then turns each value read from the characteristic into a state. That
 * state holds the selected source, the subtype's source list, and a callback that writes the
 * chosen source to the device and logs it.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.devicesettings.AudioSourceModel
import com.bramevel.marshallbt.model.devicesettings.toAudioSourceModel
import com.bramevel.marshallbt.repository.characteristic.AudioSourceCharacteristic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SourcePickerUseCase(
    private val baseDevice: BaseDevice,
    private val appEventManager: ApplicationEventManager,
) {
    private val characteristics: AudioSourceCharacteristic =
        baseDevice.stateHelper.audioSourceCharacteristic

    /**
     * Gives the picker a fixed source order for each subtype; any subtype not listed here gets an
     * empty list.
     */
    private fun availableSources(): List<AudioSourceModel> {
        return when (baseDevice.subType) {
            DeviceSubType.WEMBLEY,
            DeviceSubType.SMITH ->
                listOf(
                    AudioSourceModel.BLUETOOTH_CLASSIC,
                    AudioSourceModel.RCA,
                    AudioSourceModel.AUX,
                    AudioSourceModel.USB_C,
                )

            DeviceSubType.LYKKE ->
                listOf(
                    AudioSourceModel.BLUETOOTH_CLASSIC,
                    AudioSourceModel.AUX,
                    AudioSourceModel.USB_C,
                )

            // The order differs from WEMBLEY and SMITH: AUX comes before RCA here.
            DeviceSubType.NICKS_S,
            DeviceSubType.NICKS_M,
            ->
                listOf(
                    AudioSourceModel.BLUETOOTH_CLASSIC,
                    AudioSourceModel.AUX,
                    AudioSourceModel.RCA,
                )

            else -> emptyList()
        }
    }

    operator fun invoke(): Flow<AudioSourceUiState> =
        flow {
            // Both checks are needed, because an enabled characteristic on an unlisted subtype
            // still reports isSupported = false.
            if (!characteristics.isEnabled() ||
                baseDevice.subType !in supportedSubTypes
            ) {
                emit(AudioSourceUiState(isSupported = false))
                // Returning here skips read(), so collectors get exactly one emission.
                return@flow
            }

            emit(AudioSourceUiState(isLoading = true))

            // The callback only writes and logs; the shown selection changes only when read()
            // emits a new value.
            emitAll(
                characteristics
                    .read()
                    .map { data ->
                        AudioSourceUiState(
                            isLoading = false,
                            selectedSource = data.selectedSource.toAudioSourceModel(),
                            sourcesList = availableSources(),
                            onSourceChanged = { newSource ->
                                characteristics.setAudioSource(
                                    newSource.sourceType
                                )
                                appEventManager.logAudioSource(
                                    newSource.sourceType,
                                    baseDevice
                                )
                            }
                        )
                    }
            )
        }

    companion object {

        /**
         * Keep this in step with availableSources(), or an added subtype will show as supported
         * with no sources.
         */
        val supportedSubTypes: List<DeviceSubType> = listOf(
            DeviceSubType.WEMBLEY,
            DeviceSubType.SMITH,
            DeviceSubType.LYKKE,
            DeviceSubType.NICKS_S,
            DeviceSubType.NICKS_M,
        )

    }
}
