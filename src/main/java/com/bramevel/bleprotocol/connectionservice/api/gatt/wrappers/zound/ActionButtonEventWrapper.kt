/*
 * Maps the action button event characteristic to ABEvent, with button id, gesture and action each
 * in one byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class ActionButtonEventWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<ABEvent>(BLECharacteristic.ACTION_BUTTON_EVENT, gattHandler) {

    override fun decode(data: ByteArray): ABEvent {
        // Bytes past the third are ignored; data[0].toInt() keeps the sign, so a button byte 0x80
        // decodes as -128.
        if (data.size >= 3) {
            return ABEvent(
                data[0].toInt(),
                ABUtils.gestureTypeFromByte(data[1]),
                ABUtils.actionIdFromByte(data[2])
            )
        }
        // Data shorter than three bytes decodes to a default event
        return ABEvent(0, ABUtils.GestureType.SINGLE_PRESS, ABUtils.ActionId.NO_ACTION)
    }

    override fun encode(data: ABEvent): ByteArray {
        // Writes the same three-byte order decode reads, keeping the low 8 bits of the button id.
        return byteArrayOf(
            data.buttonIdValue.toByte(),
            data.actionTypeValue.toByte(),
            data.actionIdValue.toByte()
        )
    }
}
