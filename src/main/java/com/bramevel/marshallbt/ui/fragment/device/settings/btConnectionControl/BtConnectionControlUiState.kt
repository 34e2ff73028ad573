/*
 * Models the connection screen as Disconnected or Connected. A Connected value carries the device
 * name, the supported-connections data, the source list state, an optional pending action and an
 * optional error to show. Sources are looked up by numeric id or by MAC address. An ErrorStatus
 * from the device is turned into DeviceErrorData keyed by MAC address. DeviceOperationState builds
 * three display texts for one source and operation when it is constructed.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.btConnectionControl

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.ErrorStatus
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.UiText
import com.bramevel.marshallbt.model.devicesettings.BtDeviceInfo
import com.bramevel.marshallbt.model.devicesettings.DeviceErrorData
import com.bramevel.marshallbt.model.devicesettings.OperationType

sealed class BtConnectionControlUiState {

    object Disconnected : BtConnectionControlUiState()

    data class Connected(
        val deviceName: String,
        val supportedBtConnectionsData: BtConnectionControlViewModel.Companion.BtConnectionsData,
        val state: BtConnectionControlState,
        val pendingActionState: ActionState? = null,
        val errorState: DeviceOperationState? = null,
    ) : BtConnectionControlUiState() {

        /**
         * Names the pending action's target by MAC address, not by id, so it is matched with
         * findDevice.
         */
        data class ActionState(
            val macAddress: String,
            val actionType: ActionType
        )

        enum class ActionType {
            CONNECT,
            DISCONNECT,
            REMOVE
        }

        /**
         * Returns the first source with that id, or null when none matches.
         */
        fun findDeviceById(id: Int): BtDeviceInfo? {
            return state.devices.find { it.deviceId == id }
        }

        /**
         * Returns the first source with that address, or null when none matches.
         */
        fun findDevice(address: String): BtDeviceInfo? {
            return state.devices.find { it.deviceMacAddress == address }
        }

        /**
         * The device's error names the source by id: it becomes an error of the listed source with
         * that id, or null when none is listed.
         */
        fun aggregateErrorState(errorStatus: ErrorStatus): DeviceErrorData? {
            // When no listed source has the id, the command type is never converted and null is
            // returned.
            return findDeviceById(errorStatus.deviceId)?.let { device ->
                DeviceErrorData(device.deviceMacAddress, OperationType.fromCommandType(errorStatus.commandType))
            }
        }
    }

    class DeviceOperationState(
        val deviceInfo: BtDeviceInfo,
        operation: OperationType
    ) {
        val firstText: UiText
        val secondText: UiText
        val thirdText: UiText

        /**
         * Each text is a val that every completed branch must assign exactly once.
         */
        init {
            when(operation) {
                OperationType.CONNECT,-> {
                    firstText = UiText.ResourceString(R.string.connected)
                    // The source's name is passed as the format argument of the is_connected
                    // string.
                    secondText = UiText.ResourceString(
                        resId = R.string.is_connected,
                        deviceInfo.deviceName
                    )
                    thirdText = UiText.ResourceString(R.string.it_is_now_ready_foruse)
                }
                else -> {
                    // Any operation other than CONNECT throws IllegalStateException, so the object
                    // can only be built for CONNECT.
                    error("$operation error is not handled yet")
                }
            }
        }
    }
}
