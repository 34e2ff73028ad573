/*
 * Binds the TURNER device subtype to BaseDevice and declares no members of its own.
 */
package app.device5

import app.device3.BaseDevice
import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * The constructor values are handed straight to BaseDevice without being kept as properties here,
 * and only deviceSubTypeEnum is supplied by this class.
 */
class TurnerDevice(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: DeviceFeatures
) : BaseDevice(
    deviceInfo = deviceInfo,
    bleDeviceData = bleDeviceData,
    deviceSubTypeEnum = DeviceSubType.TURNER,
    featureProvider = featureProvider,
    bleConnectivityManager = bleConnectivityManager
)
