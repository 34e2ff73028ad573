/*
 * Translates USB configuration to and from bitmasks in which each UsbItem owns the bit at its
 * ordinal. Decoding needs exactly five bytes: a skipped leading byte, then a mask of items whose
 * state is reported, then a mask of enabled items. Any other length gives a default
 * UsbConfiguration. Encoding writes only the two masks, with no leading byte.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToShort
import timber.log.Timber
import java.nio.ByteBuffer

class UsbConfigCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<UsbConfiguration>(
        BLECharacteristic.USB_CONFIG,
        gattHandler
    ) {
    private fun ByteBuffer.readItems() = mutableListOf<UsbItem>().also {
        val array = ByteArray(2)
        this.get(array)
        val short = array.bytesToShort()
        UsbItem.values().forEach { item ->
            val index = item.ordinal
            // Bit n belongs to the item with ordinal n, so CHARGE_OUT is bit 0 and
            // DIGITAL_AUDIO_IN is bit 1; higher bits are ignored.
            val bit = (short.toInt() shr index) and 0x01
            if (bit == 1) {
                it.add(item)
            }
        }
    }

    /**
     * Null means the item is missing from the state mask; otherwise its presence in the enabled
     * mask gives true or false.
     */
    private fun resolveState(activeItems: List<UsbItem>, item: UsbItem, states: List<UsbItem>) =
        if (activeItems.contains(item)) states.contains(item) else null

    override fun encode(data: UsbConfiguration): ByteArray {
        // A null value is left out of both masks, false sets only the state bit and true sets
        // both; for example, charge out false and audio in null gives masks 1 and 0.
        val states = mapOf(
            UsbItem.CHARGE_OUT to data.chargeOutEnabledValue,
            UsbItem.DIGITAL_AUDIO_IN to data.digitalAudioInEnabledValue,
        ).filterValues { it != null }.keys.toList()
        val enabledItems = mapOf(
            UsbItem.CHARGE_OUT to data.chargeOutEnabledValue,
            UsbItem.DIGITAL_AUDIO_IN to data.digitalAudioInEnabledValue,
        ).filterValues { it == true }.keys.toList()

        return UsbItem.encodeItems(states) + UsbItem.encodeItems(enabledItems)
    }

    override fun decode(data: ByteArray): UsbConfiguration {
        if (data.size != 5) {
            Timber.w("Incomplete USB Config. Data: $data")
            return UsbConfiguration()
        }
        val buffer = ByteBuffer.wrap(data)
        buffer.get() // skip the leading byte
        val stateItems = buffer.readItems()
        val enabledItems = buffer.readItems()
        return UsbConfiguration(
            resolveState(stateItems, UsbItem.CHARGE_OUT, enabledItems),
            resolveState(stateItems, UsbItem.DIGITAL_AUDIO_IN, enabledItems),
        )
    }
}
