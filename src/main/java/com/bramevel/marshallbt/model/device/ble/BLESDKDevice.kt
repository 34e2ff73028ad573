package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.device.state.BLEDeviceStateController

/**
 * Base class for BLE audio devices.
 *
 * @param deviceInfo - device meta-data
 * @param generalBLEDevice - device data in general format from [ConnectivityManager]
 * @param deviceSubType - device subtype
 * @param featureProvider - allows feature creation
 * @param bleConnectivityManager - SDK instance
 */
internal open class BLESDKDevice(
    deviceInfo: DeviceInfo,
    generalBLEDevice: BLEDevice,
    deviceSubType: DeviceSubType,
    featureProvider: BleFeatureProvider,
    bleConnectivityManager: ConnectivityManager,
) : BaseDevice(
    deviceInfo,
    BLEDeviceStateController(
        featureProvider,
        deviceInfo,
        generalBLEDevice,
        bleConnectivityManager,
    ),
    deviceSubType,
) {

    /**
     * Validates device name.
     */
    override fun getValidityState(newName: String): NameState {
        return when {
            // Trimming drops every char at or below a space, control characters included, so
            // whitespace-only names are EMPTY. This check runs first, so "" is EMPTY too.
            newName.trim { it <= ' ' }.isEmpty() -> NameState.EMPTY
            // Length is counted on the untrimmed name, so 16 letters with two leading spaces is 18
            // chars and TOO_LONG.
            newName.isEmpty() || newName.length > getMaxNameLength() -> NameState.TOO_LONG
            else -> NameState.VALID
        }
    }

    override fun getMaxNameLength(): Int {
        return BLE_DEVICE_MAX_NAME_LENGTH
    }

    companion object {
        /**
         * Names of at most 17 chars are valid.
         */
        private const val BLE_DEVICE_MAX_NAME_LENGTH = 17
    }
}
