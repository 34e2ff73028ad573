package app.deviceinfo

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import timber.log.b_2

class HardwareRevisionWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<String>(BLECharacteristic.HARDWARE_REVISION, gattHandler) {

    /**
     * The log line runs before the empty check, so an empty payload is still logged. Empty input
     * returns "" without decoding.
     */
    override fun decode(data: ByteArray): String {
        b_2.a.k("HW version: " + data.toString(d_2.b))
        return if (data.isEmpty()) "" else data.toString(d_2.b)
    }
}
