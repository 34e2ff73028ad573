/*
 * Binds the TYLER_M device subtype to BaseDevice, with no added members or logic.
 */
package app.device5

import app.device3.BaseDevice
import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * Plain parameters, not val, so nothing is stored in this class; everything except the fixed
 * subtype is forwarded by name to BaseDevice.
 */
class TylerMDevice(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: DeviceFeatures
) : BaseDevice(
    deviceInfo = deviceInfo,
    bleDeviceData = bleDeviceData,
    deviceSubTypeEnum = DeviceSubType.TYLER_M,
    featureProvider = featureProvider,
    bleConnectivityManager = bleConnectivityManager
)
