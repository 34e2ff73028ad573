package app.device3

import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * The same base under the positional form its subclasses call; DeviceClientFactory returns both
 * as BaseDevice.
 */
open class BaseDevice2(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    deviceSubType: DeviceSubType,
    featureProvider: DeviceFeatures,
    bleConnectivityManager: ConnectivityManager,
) : BaseDevice(deviceInfo, bleDeviceData, deviceSubType, featureProvider, bleConnectivityManager)
