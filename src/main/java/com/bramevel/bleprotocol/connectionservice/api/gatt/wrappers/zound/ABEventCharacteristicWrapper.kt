/*
 * Binds the action-button event characteristic to ABEvent values. Writes pack the button id,
 * action type and action id into one byte each. Notifications are decoded from the first three
 * bytes; any bytes after those are ignored.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import android.bluetooth.BluetoothGattCharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class ABEventCharacteristicWrapper(private val gattHandler: GattHandler) : BaseCharacteristicWrapper<ABEvent>(
    gattHandler.characteristics[BLECharacteristic.ACTION_BUTTON_EVENT.uuid] as BluetoothGattCharacteristic?,
    gattHandler
) {

    override fun processWriteValue(data: ABEvent): ByteArray {
        // toByte keeps only the low eight bits, so a value of 256 is sent as 0.
        return byteArrayOf(
            data.buttonIdValue.toByte(),
            data.actionTypeValue.toByte(),
            data.actionIdValue.toByte()
        )
    }

    override fun processNotifyValue(data: ByteArray): ABEvent {
        return if (data.size >= 3) {
            ABEvent(
                data[0].toInt(),
                ABUtils.getActionTypeFromByte(data[1].toUByte()),
                ABUtils.getActionIdFromByte(data[2].toUByte())
            )
        } else {
            // A payload shorter than three bytes maps to button 0, single press, no action instead
            // of throwing.
            ABEvent(0, ABUtils.GestureType.SINGLE_PRESS, ABUtils.ActionId.NO_ACTION)
        }
    }
}
