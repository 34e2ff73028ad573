/*
 * Binds the action button configuration characteristic to ABConfigProcessor, so decoding runs
 * through deserialize and encoding through serialize.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class ActionButtonConfigurationWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<ABConfig>(BLECharacteristic.ACTION_BUTTON_CONFIGURATION, gattHandler) {

    override fun decode(data: ByteArray) = ABConfigProcessor.deserialize(data)
    /**
     * Output holds only the button entries, laid out at the first button's width.
     */
    override fun encode(data: ABConfig) = ABConfigProcessor.serialize(data)
}
