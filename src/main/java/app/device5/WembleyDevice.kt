/*
 * Binds the WEMBLEY device subtype to BaseDevice, with no members or logic beyond that choice.
 */
package app.device5

import app.device3.BaseDevice
import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * Plain parameters, not val, so this class keeps nothing itself; the named arguments match each
 * value to BaseDevice although the order differs.
 */
class WembleyDevice(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: DeviceFeatures
) : BaseDevice(
    deviceInfo = deviceInfo,
    bleDeviceData = bleDeviceData,
    deviceSubTypeEnum = DeviceSubType.WEMBLEY,
    featureProvider = featureProvider,
    bleConnectivityManager = bleConnectivityManager
)
