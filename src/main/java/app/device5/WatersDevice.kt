/*
 * Binds the WATERS device subtype to BaseDevice and declares no members of its own.
 */
package app.device5

import app.device3.BaseDevice
import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * The constructor values are forwarded rather than stored, and the named arguments guard against
 * mismatching them when the super call's order differs.
 */
class WatersDevice(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: DeviceFeatures
) : BaseDevice(
    deviceInfo = deviceInfo,
    bleDeviceData = bleDeviceData,
    deviceSubTypeEnum = DeviceSubType.WATERS,
    featureProvider = featureProvider,
    bleConnectivityManager = bleConnectivityManager
)
