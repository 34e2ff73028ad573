/*
 * A BLESDKDevice subclass with no body, whose only contribution is the LENNOX subtype passed to
 * the base constructor.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * Parameter order differs from the superclass call: bleConnectivityManager is third here but last
 * there.
 */
class LennoxPortableSpeaker(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: BleFeatureProvider
) : BLESDKDevice(deviceInfo, bleDeviceData, DeviceSubType.LENNOX, featureProvider, bleConnectivityManager)
