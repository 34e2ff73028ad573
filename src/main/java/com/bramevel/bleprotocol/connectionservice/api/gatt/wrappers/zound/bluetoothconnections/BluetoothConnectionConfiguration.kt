/*
 * Holds the device list that the connection control wrapper publishes, and toString prints each
 * device on its own indexed line.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.bluetoothconnections

class BluetoothConnectionConfiguration(
        val devices: List<ConnectionDeviceInfo>) {

    override fun toString(): String {
        return "BT conn config: devices = " + devices.mapIndexed {
            index, device -> "\nBT device [$index]: $device"
        }.joinToString()
    }
}
