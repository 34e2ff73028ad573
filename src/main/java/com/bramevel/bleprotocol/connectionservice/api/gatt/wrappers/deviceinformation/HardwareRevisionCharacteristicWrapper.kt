/*
 * Wraps the hardware revision characteristic for the device-information service and turns the
 * characteristic's raw bytes into a String.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.deviceinformation

import android.util.Log

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

private const val TAG = "FirmwareRevisionWrapper"

class HardwareRevisionCharacteristicWrapper(
    private val gattHandler: GattHandler
) : BaseCharacteristicWrapper<String>(
    gattHandler.characteristics[BLECharacteristic.HARDWARE_REVISION.uuid],
    gattHandler
) {

    /**
     * Logs the decoded text, then returns the bytes decoded as UTF-8 text. An empty array returns
     * "", and any other array is decoded as it stands, with nothing trimmed.
     */
    override fun processNotifyValue(data: ByteArray): String {
        Log.i("FirmwareRevisionWrapper", "HW version: ${String(data)}")
        return if(data.isNotEmpty()) String(data) else ""
    }
}
