/*
 * Binds the TYLER_S device subtype to BaseDevice and leaves all behaviour to the superclass.
 */
package app.device5

import app.device3.BaseDevice
import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * Only deviceSubTypeEnum is chosen here; the four constructor values go by name to BaseDevice,
 * which keeps them matched despite the reordered argument list.
 */
class TylerSDevice(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: DeviceFeatures
) : BaseDevice(
    deviceInfo = deviceInfo,
    bleDeviceData = bleDeviceData,
    deviceSubTypeEnum = DeviceSubType.TYLER_S,
    featureProvider = featureProvider,
    bleConnectivityManager = bleConnectivityManager
)
