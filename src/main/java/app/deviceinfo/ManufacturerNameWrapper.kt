package app.deviceinfo

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class ManufacturerNameWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<String>(BLECharacteristic.MANUFACTURER_NAME, gattHandler) {

    /**
     * An empty payload returns "". Otherwise the whole byte array is decoded with Charsets.UTF_8.
     */
    override fun decode(data: ByteArray): String {
        return if (data.isEmpty()) "" else data.toString(Charsets.UTF_8)
    }
}
