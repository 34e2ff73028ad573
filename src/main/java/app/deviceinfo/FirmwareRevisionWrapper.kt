/*
 * Turns the raw firmware-revision characteristic payload into a string and logs it at info level
 * on each decode.
 */
package app.deviceinfo

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import timber.log.Timber

class FirmwareRevisionWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<String>(BLECharacteristic.FIRMWARE_REVISION, gattHandler) {

    /**
     * The bytes are decoded twice, once for the log line and once for the result. Malformed UTF-8
     * sequences become replacement characters, and the log runs before the empty check.
     */
    override fun decode(data: ByteArray): String {
        Timber.Forest.i("FW version: " + data.toString(Charsets.UTF_8))
        return if (data.isEmpty()) "" else data.toString(Charsets.UTF_8)
    }
}
