/*
 * Maps the wear sensor action characteristic to WearSensorAction, one unsigned byte per field in
 * the order first, second, both.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class WearSensorActionWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<WearSensorAction>(BLECharacteristic.WEAR_SENSOR_ACTION, gattHandler) {

    override fun decode(data: ByteArray): WearSensorAction {
        // Any length other than three yields all-zero flags.
        return if (data.size != 3) {
            WearSensorAction()
        } else {
            // Masking with 0xFF reads bytes unsigned, so 0x80 gives 128 rather than -128.
            WearSensorAction(data[0].toInt() and 0xFF, data[1].toInt() and 0xFF, data[2].toInt() and 0xFF)
        }
    }

    override fun encode(data: WearSensorAction): ByteArray {
        // firstAndSecondOnly is not written; decode recomputes it from the flags.
        return byteArrayOf(
            data.firstSensorValue.toByte(),
            data.secondSensorValue.toByte(),
            data.bothSensorsValue.toByte()
        )
    }
}
