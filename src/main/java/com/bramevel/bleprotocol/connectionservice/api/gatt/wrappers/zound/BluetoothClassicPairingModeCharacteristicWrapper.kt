package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * A wrapper class that manages the communication with BLUETOOTH_CLASSIC_PAIRING_MODE characteristic.
 * This characteristic allows observing the status of BLUETOOTH_CLASSIC_PAIRING process.
 */
class BluetoothClassicPairingModeCharacteristicWrapper(gattHandler: GattHandler) : BaseCharacteristicWrapper<Boolean>(
    BLECharacteristic.BLUETOOTH_CLASSIC_PAIRING_MODE,
    gattHandler
) {
    /**
     * True only when the first byte is exactly 1. An empty payload or any other value means
     * pairing mode is not active.
     */
    override fun decode(data: ByteArray): Boolean = data.isNotEmpty() && data[0] == 1.toByte()

    /**
     * 1 asks the device to enter pairing mode, 0 to leave it.
     */
    override fun encode(data: Boolean): ByteArray = byteArrayOf(if (data) 1 else 0)
}
