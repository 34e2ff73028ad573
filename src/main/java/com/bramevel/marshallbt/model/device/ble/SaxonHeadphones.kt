/*
 * SaxonHeadphones gets its identity from DeviceSubType.SAXON alone; the class has no body and
 * inherits everything from BLESDKDevice.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * The BleFeatureProvider is supplied by the caller, not derived from the SAXON subtype.
 */
class SaxonHeadphones(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: BleFeatureProvider
) : BLESDKDevice(deviceInfo, bleDeviceData, DeviceSubType.SAXON, featureProvider, bleConnectivityManager)
