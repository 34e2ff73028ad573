/*
 * Binds the SAXON device subtype to BaseDevice, adding no members or logic beyond that fixed
 * choice.
 */
package app.device5

import app.device3.BaseDevice
import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * The parameters are plain, not val, so this class stores nothing itself; the named arguments
 * match each value to BaseDevice even though the order differs.
 */
class SaxonDevice(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: DeviceFeatures
) : BaseDevice(
    deviceInfo = deviceInfo,
    bleDeviceData = bleDeviceData,
    deviceSubTypeEnum = DeviceSubType.SAXON,
    featureProvider = featureProvider,
    bleConnectivityManager = bleConnectivityManager
)
