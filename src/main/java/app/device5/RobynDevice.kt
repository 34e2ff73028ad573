/*
 * Ties subtype ROBYN to BaseDevice2. It adds no members, so all behaviour is inherited.
 */
package app.device5

import app.device3.BaseDevice2
import app.device4.DeviceFeatures
import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * The connectivity manager comes third here but goes to BaseDevice2 last, after the fixed subtype
 * and the feature provider.
 */
class RobynDevice(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: DeviceFeatures
) : BaseDevice2(
    deviceInfo,
    bleDeviceData,
    DeviceSubType.ROBYN,
    featureProvider,
    bleConnectivityManager
)
