/*
 * Binds the TYLER_L device subtype to BaseDevice, so this class differs from its siblings only in
 * that one constant.
 */
package app.device5

import app.device3.BaseDevice
import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * The named arguments to BaseDevice keep each constructor value in the right slot, because the
 * super call lists them in a different order than this constructor does.
 */
class TylerLDevice(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: DeviceFeatures
) : BaseDevice(
    deviceInfo = deviceInfo,
    bleDeviceData = bleDeviceData,
    deviceSubTypeEnum = DeviceSubType.TYLER_L,
    featureProvider = featureProvider,
    bleConnectivityManager = bleConnectivityManager
)
