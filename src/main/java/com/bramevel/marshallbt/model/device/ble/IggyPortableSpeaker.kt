/*
 * Makes IggyPortableSpeaker a BLESDKDevice fixed to DeviceSubType.IGGY, adding no members of its
 * own.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * The caller picks the BleFeatureProvider; this class does not check which device type it was
 * built for.
 */
class IggyPortableSpeaker(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: BleFeatureProvider
) : BLESDKDevice(deviceInfo, bleDeviceData, DeviceSubType.IGGY, featureProvider, bleConnectivityManager)
