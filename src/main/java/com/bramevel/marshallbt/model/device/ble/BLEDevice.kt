/*
 * Builds a base device whose state controller is a BLE controller made from the feature provider,
 * device info, general BLE device and connectivity manager. It also checks proposed names against
 * a 17-character limit.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.GeneralBLEDevice
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType
import com.bramevel.marshallbt.model.device.state.BLEDeviceStateController

open class BLEDevice(
    deviceInfo: DeviceInfo,
    generalBLEDevice: GeneralBLEDevice,
    deviceSubType: DeviceSubType,
    featureProvider: BleFeatureProvider,
    bleConnectivityManager: ConnectivityManager
) : BaseDevice(
    deviceInfo,
    BLEDeviceStateController(
        featureProvider,
        deviceInfo,
        generalBLEDevice,
        bleConnectivityManager
    ),
    deviceSubType
) {

    /**
     * Worked cases: "   " gives EMPTY, "Kitchen" (7 chars) gives VALID, and an 18-character name
     * gives TOO_LONG.
     */
    override fun getValidityState(newName: String): NameState = when {
        // Only control characters and spaces count as blank here
        newName.trim { it <= ' ' }.isEmpty() -> NameState.EMPTY
        // isNotEmpty always holds here because empty input already matched EMPTY. The length is
        // counted in UTF-16 units, so exactly 17 is still VALID.
        newName.isNotEmpty() && newName.length <= getMaxNameLength() -> NameState.VALID
        else -> NameState.TOO_LONG
    }

    override fun getMaxNameLength(): Int = BLE_DEVICE_MAX_NAME_LENGTH

    companion object {
        private const val BLE_DEVICE_MAX_NAME_LENGTH = 17
    }
}
