/*
 * Builds the app's device list from the framework's Bluetooth connection configuration, converting
 * each device in order through BtDeviceInfo.fromDevice.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections.BluetoothConnectionConfiguration

/**
 * Data class representing Bluetooth connection control settings
 */
data class BtConnectionControlData(
    var devices: List<BtDeviceInfo>
) {
    companion object {
        /**
         * Creates from FWK configuration
         */
        fun fromConfiguration(config: BluetoothConnectionConfiguration): BtConnectionControlData {
            // An empty device list in the config gives an empty list here.
            return BtConnectionControlData(
                devices = config.devices.map { BtDeviceInfo.fromDevice(it) }
            )
        }
    }
}
