/*
 * Binds the SMITH device subtype to BaseDevice; apart from that constant, all behaviour comes from
 * the superclass.
 */
package app.device5

import app.device3.BaseDevice
import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * Only the subtype is fixed here; the other four arguments pass through unchanged, and naming them
 * keeps them matched despite the different parameter order.
 */
class SmithDevice(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: DeviceFeatures
) : BaseDevice(
    deviceInfo = deviceInfo,
    bleDeviceData = bleDeviceData,
    deviceSubTypeEnum = DeviceSubType.SMITH,
    featureProvider = featureProvider,
    bleConnectivityManager = bleConnectivityManager
)
