/*
 * Ties the TYLER_M subtype to BLESDKDevice with no members added, so all behavior lives in the
 * base class.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * Only the subtype constant is fixed here; the device info, device data, connectivity manager and
 * feature provider all come from the caller.
 */
class TylerMediumSpeaker(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: BleFeatureProvider
) : BLESDKDevice(deviceInfo, bleDeviceData, DeviceSubType.TYLER_M, featureProvider, bleConnectivityManager)
