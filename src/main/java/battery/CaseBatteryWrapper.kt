package battery

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * Battery level of the charging case of earbuds, taken from the first byte of the value.
 */
class CaseBatteryWrapper(gattHandler: GattHandler) : BaseCharacteristicWrapper<Int>(
    BLECharacteristic.MAIN_CASE_BATTERY_LEVEL,
    gattHandler,
    samplingWindow = 0
) {

    override fun decode(data: ByteArray): Int = if (data.isNotEmpty()) data[0].toInt() else 0
}
