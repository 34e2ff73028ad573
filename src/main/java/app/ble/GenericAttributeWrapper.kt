package app.ble

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * Wrapper for the Service Changed characteristic of the Generic Attribute service.
 */
class GenericAttributeWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<Unit>(BLECharacteristic.SERVICE_CHANGED, gattHandler) {

    /**
     * Asks the device to indicate when its services change.
     */
    fun registerForIndications() = setEnabled(true)
}
