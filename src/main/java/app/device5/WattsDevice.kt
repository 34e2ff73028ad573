/*
 * Binds the WATTS device subtype to BaseDevice, so this class contributes only that constant.
 */
package app.device5

import app.device3.BaseDevice
import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * The four constructor values pass through to BaseDevice by name without becoming properties here,
 * and the subtype is fixed rather than taken from the caller.
 */
class WattsDevice(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: DeviceFeatures
) : BaseDevice(
    deviceInfo = deviceInfo,
    bleDeviceData = bleDeviceData,
    deviceSubTypeEnum = DeviceSubType.WATTS,
    featureProvider = featureProvider,
    bleConnectivityManager = bleConnectivityManager
)
