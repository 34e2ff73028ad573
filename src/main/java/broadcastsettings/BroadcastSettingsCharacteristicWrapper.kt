/*
 * Only encode is overridden here: values go out as their payload bytes, and this class defines no
 * decoding.
 */
package broadcastsettings

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * Write-only wrapper of the broadcast settings characteristic.
 */
class BroadcastSettingsCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<BroadcastSettingsValue>(BLECharacteristic.BROADCAST_SETTINGS, gattHandler) {

    /**
     * Sends the payload as it is; this wrapper adds no header or length.
     */
    override fun encode(data: BroadcastSettingsValue): ByteArray = data.payload
}
