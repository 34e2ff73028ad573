/*
 * Builds the UI state flow for a device's Bluetooth connection control screen. Each collection
 * first emits a loading state, then checks whether the characteristic is enabled. If it is, every
 * device list read from it becomes a state whose callbacks log an event and then pass the chosen
 * index to the characteristic. Otherwise a single unsupported state ends the flow.
 */
package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.manager.aem.ApplicationEventManager
import com.bramevel.marshallbt.model.aem.EventDeviceType
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.state.DeviceState
import com.bramevel.marshallbt.repository.characteristic.BtConnectionControlCharacteristic
import com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl.BtConnectionControlState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class BtConnectionControlUseCase(
    baseDevice: BaseDevice,
    private val appEventManager: ApplicationEventManager,
    scope: CoroutineScope,
) {
    private val btConnectionControl: DeviceState = baseDevice.stateController
    private val characteristicRepository: BtConnectionControlCharacteristic =
        baseDevice.stateHelper.btConnectionControlCharacteristic
    /**
     * Computed once at construction, so every logged event carries this same device type.
     */
    private val eventDeviceType: EventDeviceType = baseDevice.subType.toEventDeviceType()

    /**
     * The flow builder is cold, so each collector runs the enabled check and the read again.
     */
    operator fun invoke(): Flow<BtConnectionControlState> = flow {
        // Show the loading state until the characteristic has been checked
        emit(BtConnectionControlState(isLoading = true))

        // Checked only once per collection, so the flow does not see a later change.
        if (characteristicRepository.isEnabled()) {
            // The flow stays active for as long as read() emits. Each list becomes a fresh state
            // with loading cleared. Each callback logs its event before it writes the index.
            emitAll(characteristicRepository.read()
                .map { devices ->
                    BtConnectionControlState(
                        devices = devices.devices,
                        onConnect = { index: Int ->
                            appEventManager.logDeviceEvent("bluetooth_connection_control_connect", eventDeviceType)
                            characteristicRepository.setBtConnectionControl(index)
                        },
                        onDisconnect = { index: Int ->
                            appEventManager.logDeviceEvent("bluetooth_connection_control_disconnect", eventDeviceType)
                            characteristicRepository.setBtConnectionAction(index)
                        },
                        onRemove = { index: Int ->
                            appEventManager.logDeviceEvent("bluetooth_connection_control_remove", eventDeviceType)
                            characteristicRepository.setBtConnectionOption(index)
                        },
                        isLoading = false
                    )
                }
            )
        } else {
            // Only isSupported is set here, so every other field keeps its default from
            // BtConnectionControlState.
            emit(BtConnectionControlState(isSupported = false))
        }
    }
}
