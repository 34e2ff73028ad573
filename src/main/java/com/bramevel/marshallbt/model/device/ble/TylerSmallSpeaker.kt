/*
 * Declares the TYLER_S device as a BLESDKDevice with that subtype and nothing else.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * If the injected provider was built for TYLER_S, its static table offers AUX_SOURCE but not
 * RCA_SOURCE or HDMI_SOURCE.
 */
class TylerSmallSpeaker(
    deviceInfo: DeviceInfo,
    bleDeviceData: BLEDevice,
    bleConnectivityManager: ConnectivityManager,
    featureProvider: BleFeatureProvider
) : BLESDKDevice(deviceInfo, bleDeviceData, DeviceSubType.TYLER_S, featureProvider, bleConnectivityManager)
