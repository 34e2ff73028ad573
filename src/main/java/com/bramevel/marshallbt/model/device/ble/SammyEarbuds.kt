/*
 * Represents SAMMY earbuds only by passing DeviceSubType.SAMMY to BLESDKDevice, so all behavior is
 * inherited.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * The four arguments go straight through, with only the subtype constant added by this class.
 */
class SammyEarbuds(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: BleFeatureProvider
) : BLESDKDevice(deviceInfo, bleDeviceData, DeviceSubType.SAMMY, featureProvider, bleConnectivityManager)
