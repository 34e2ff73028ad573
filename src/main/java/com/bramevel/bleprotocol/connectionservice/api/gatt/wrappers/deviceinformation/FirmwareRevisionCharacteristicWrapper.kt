/*
 * Wraps the firmware revision characteristic for the device-information service and turns the
 * characteristic's raw bytes into a String.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.deviceinformation

import android.util.Log

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

private const val TAG = "FirmwareRevisionWrapper"

class FirmwareRevisionCharacteristicWrapper(
    private val gattHandler: GattHandler
) : BaseCharacteristicWrapper<String>(
    gattHandler.characteristics[BLECharacteristic.FIRMWARE_REVISION.uuid],
    gattHandler
) {

    /**
     * Logs the bytes decoded as text, then returns them decoded with Kotlin's default UTF-8
     * charset. An empty array gives "", and bytes 0x31 0x2E 0x30 give "1.0".
     */
    override fun processNotifyValue(data: ByteArray): String {
        Log.i(TAG, "FW version: ${String(data)}")
        return if(data.isNotEmpty()) String(data) else ""
    }

}
