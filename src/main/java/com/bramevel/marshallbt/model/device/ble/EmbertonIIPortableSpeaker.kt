/*
 * Binds the EMBERTON_II subtype to a BLESDKDevice. The class has no body of its own, so everything
 * it does is inherited.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * Arguments are forwarded in a new order: the subtype goes third and the connectivity manager
 * moves last.
 */
class EmbertonIIPortableSpeaker(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: BleFeatureProvider
) : BLESDKDevice(
    deviceInfo,
    bleDeviceData,
    DeviceSubType.EMBERTON_II,
    featureProvider,
    bleConnectivityManager
)
