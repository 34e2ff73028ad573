/*
 * Fixes DeviceSubType.TYLER_L on a plain BLESDKDevice subclass that adds no code.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * The connectivity manager and feature provider swap order on the way to the base constructor, so
 * keep argument positions straight when editing.
 */
class TylerLargeSpeaker(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: BleFeatureProvider
) : BLESDKDevice(deviceInfo, bleDeviceData, DeviceSubType.TYLER_L, featureProvider, bleConnectivityManager)
