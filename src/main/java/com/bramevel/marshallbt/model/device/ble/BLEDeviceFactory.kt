/*
 * Turns a BLEDevice record reported by the connectivity SDK into one of eight typed device
 * objects, or returns null when its type is not one of them. The raw BLEDevice.Type is first
 * mapped to a DeviceSubType, and that subtype decides the device group, the product name and which
 * concrete class is built. A DeviceInfo is assembled from the static address, the group, the
 * product name and a colour. It is passed with a BleFeatureProvider, the raw BLEDevice and the
 * ConnectivityManager to that class's constructor. The object keeps no state between calls.
 */
package com.bramevel.marshallbt.model.device.ble

import com.bramevel.bleprotocol.connectionservice.api.ConnectivityManager
import com.bramevel.bleprotocol.connectionservice.model.device.BLEDevice
import com.bramevel.marshallbt.model.device.DeviceInfo
import com.bramevel.marshallbt.model.device.DeviceSubType

/**
 * Factory to create any device type based on the [BLEDevice] data received from [ConnectivityManager].
 */
internal object BLEDeviceFactory {
    /**
     * For example, a TYLER_M device with colour P3 yields a TylerMediumSpeaker whose DeviceInfo
     * has group SPEAKER and colour BROWN, while an unmapped type returns null before any
     * DeviceInfo or feature provider is created.
     */
    fun getBLEDevice(
        bleDeviceData: BLEDevice,
        bleConnectivityManager: ConnectivityManager,
    ): BLESDKDevice? {
        val deviceType = getDeviceTypeFromBleDevice(bleDeviceData)
        // The let block runs only for a non-null subtype, so a null from the mapping becomes the
        // method's null result.
        return deviceType?.let {
            val deviceInfo = DeviceInfo(
                bleDeviceData.staticAddress,
                DeviceInfo.DeviceType.BLE_DEVICE,
                getGroupFromType(deviceType),
                deviceType.productName,
                getDeviceColorFromBleDevice(bleDeviceData),
                false,
            )

            // The provider is keyed on the raw BLEDevice.Type rather than the DeviceSubType, and
            // it takes the feature manager from the same ConnectivityManager handed to the device.
            val bleFeatureProvider = BleFeatureProvider(
                bleDeviceData.type,
                bleConnectivityManager.getFeatureManager(),
            )

            // Each branch passes the same four arguments; only the concrete class differs.
            when (deviceType) {
                DeviceSubType.SAXON -> SaxonHeadphones(
                    deviceInfo,
                    bleDeviceData,
                    bleConnectivityManager,
                    bleFeatureProvider,
                )
                DeviceSubType.SAMMY -> SammyEarbuds(
                    deviceInfo,
                    bleDeviceData,
                    bleConnectivityManager,
                    bleFeatureProvider,
                )
                DeviceSubType.TYLER_S -> TylerSmallSpeaker(
                    deviceInfo,
                    bleDeviceData,
                    bleConnectivityManager,
                    bleFeatureProvider,
                )
                DeviceSubType.TYLER_M -> TylerMediumSpeaker(
                    deviceInfo,
                    bleDeviceData,
                    bleConnectivityManager,
                    bleFeatureProvider,
                )
                DeviceSubType.TYLER_L -> TylerLargeSpeaker(
                    deviceInfo,
                    bleDeviceData,
                    bleConnectivityManager,
                    bleFeatureProvider,
                )
                DeviceSubType.LENNOX -> LennoxPortableSpeaker(
                    deviceInfo,
                    bleDeviceData,
                    bleConnectivityManager,
                    bleFeatureProvider,
                )
                DeviceSubType.IGGY -> IggyPortableSpeaker(
                    deviceInfo,
                    bleDeviceData,
                    bleConnectivityManager,
                    bleFeatureProvider,
                )
                DeviceSubType.EMBERTON_II -> EmbertonIIPortableSpeaker(
                    deviceInfo,
                    bleDeviceData,
                    bleConnectivityManager,
                    bleFeatureProvider,
                )
                else -> null
            }
        }
    }

    /**
     * Returns the [DeviceSubType] for the given [BLEDevice].
     * Returns null if the [BLEDevice] type is not supported.
     */
    private fun getDeviceTypeFromBleDevice(bleDevice: BLEDevice): DeviceSubType? {
        // A newly supported type has to be added here, to the constructor choice in getBLEDevice
        // and to getGroupFromType. Otherwise the factory returns null for it or places it in the
        // EARBUDS group.
        return when (bleDevice.type) {
            BLEDevice.Type.SAXON -> DeviceSubType.SAXON
            BLEDevice.Type.SAMMY -> DeviceSubType.SAMMY
            BLEDevice.Type.TYLER_S -> DeviceSubType.TYLER_S
            BLEDevice.Type.TYLER_M -> DeviceSubType.TYLER_M
            BLEDevice.Type.TYLER_L -> DeviceSubType.TYLER_L
            BLEDevice.Type.LENNOX -> DeviceSubType.LENNOX
            BLEDevice.Type.IGGY -> DeviceSubType.IGGY
            BLEDevice.Type.EMBERTON_II -> DeviceSubType.EMBERTON_II
            else -> null
        }
    }

    /**
     * Returns [DeviceInfo.DeviceColor] from [BLEDevice].
     *
     * Only Tyler family devices have color information available to the APP
     */
    private fun getDeviceColorFromBleDevice(bleDevice: BLEDevice): DeviceInfo.DeviceColor {
        return when (bleDevice.type) {
            // The three Tyler sizes share one colour mapping. For every other type,
            // bleDevice.color is not read and the result is BLACK.
            BLEDevice.Type.TYLER_S, BLEDevice.Type.TYLER_M, BLEDevice.Type.TYLER_L -> getTylerColor(
                bleDevice.color,
            )
            else -> DeviceInfo.DeviceColor.BLACK
        }
    }

    /**
     * The colour may be null. Null and any value other than P1, P2 or P3 give BLACK, the same
     * result as P1, so BLACK alone does not show whether the colour was known.
     */
    private fun getTylerColor(color: BLEDevice.Color?): DeviceInfo.DeviceColor {
        return when (color) {
            BLEDevice.Color.P1 -> DeviceInfo.DeviceColor.BLACK
            BLEDevice.Color.P2 -> DeviceInfo.DeviceColor.WHITE
            BLEDevice.Color.P3 -> DeviceInfo.DeviceColor.BROWN
            else -> DeviceInfo.DeviceColor.BLACK
        }
    }

    /**
     * SAXON and SAMMY map to EARBUDS and the six speaker subtypes map to SPEAKER. Any other
     * subtype falls to EARBUDS.
     */
    private fun getGroupFromType(type: DeviceSubType): DeviceInfo.DeviceGroup =
        when (type) {
            DeviceSubType.SAXON -> DeviceInfo.DeviceGroup.EARBUDS
            DeviceSubType.SAMMY -> DeviceInfo.DeviceGroup.EARBUDS
            DeviceSubType.TYLER_S -> DeviceInfo.DeviceGroup.SPEAKER
            DeviceSubType.TYLER_M -> DeviceInfo.DeviceGroup.SPEAKER
            DeviceSubType.TYLER_L -> DeviceInfo.DeviceGroup.SPEAKER
            DeviceSubType.LENNOX -> DeviceInfo.DeviceGroup.SPEAKER
            DeviceSubType.IGGY -> DeviceInfo.DeviceGroup.SPEAKER
            DeviceSubType.EMBERTON_II -> DeviceInfo.DeviceGroup.SPEAKER
            else -> DeviceInfo.DeviceGroup.EARBUDS
        }
}
