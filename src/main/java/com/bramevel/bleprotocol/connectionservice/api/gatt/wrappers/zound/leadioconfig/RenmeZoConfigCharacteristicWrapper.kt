/*
 * Converts the LE audio config characteristic to and from RenmeZoConfigFeatureValue. decode turns
 * bitmask bytes into present and enabled lists of RenmeZoConfigData, and encode turns those two
 * lists back into bitfields through RenmeZoConfigData.encode.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.leadioconfig

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import renmezo.RenmeZoConfigFeatureValue
import java.nio.ByteBuffer

class RenmeZoConfigCharacteristicWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<RenmeZoConfigFeatureValue>(BLECharacteristic.LE_AUDIO_CONFIG, gattHandler) {

    override fun decode(data: ByteArray): RenmeZoConfigFeatureValue = with(ByteBuffer.wrap(data)) {
        get() // ignore leading byte

        // The second byte is the present bitmask, and an entry is kept when the bit at its ordinal
        // is 1, so 0x01 gives [LE_AUDIO_SUPPORT].
        val presentStates = get().toInt()
        val presentMapList = RenmeZoConfigData.values().filter { ((presentStates shr it.ordinal) and 1) == 1 }

        // The third byte is the enabled bitmask, read the same way; input shorter than three bytes
        // makes get() throw BufferUnderflowException.
        val enabledStates = get().toInt()
        val enabledMapList = RenmeZoConfigData.values().filter { ((enabledStates shr it.ordinal) and 1) == 1 }

        RenmeZoConfigFeatureValue(presentMapList, enabledMapList)
    }

    /**
     * The present bitfield comes first and the enabled bitfield follows, with no leading byte
     * before them.
     */
    override fun encode(data: RenmeZoConfigFeatureValue) =
        RenmeZoConfigData.encode(data.getPresentMapList()) +
        RenmeZoConfigData.encode(data.getEnabledMapList())
}
