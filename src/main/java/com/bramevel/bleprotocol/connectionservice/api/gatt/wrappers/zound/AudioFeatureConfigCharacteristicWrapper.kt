/*
 * Converts the audio feature configuration characteristic between raw bytes and
 * AudioFeatureConfiguration. Decoding skips one leading byte, reads a mask of published items and
 * a mask of enabled items, then reads optional value bytes in SIDE_SIGNAL_ADJUSTMENT, LOUDNESS
 * order. Encoding writes a mask of items the caller set, a mask of items set to true, then the
 * present values in that same order.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToUIntValue
import timber.log.Timber
import java.nio.ByteBuffer

/**
 * Characteristic object that represents the audio feature config
 *
 */
class AudioFeatureConfigCharacteristicWrapper(
    gattHandler: GattHandler,
) : BaseCharacteristicWrapper<AudioFeatureConfiguration>(
    characteristic = BLECharacteristic.AUDIO_FEATURE_CONFIG,
    gattHandler = gattHandler,
) {

    /**
     * Consumes exactly four bytes and advances the buffer, so two calls in a row read the
     * published mask and then the enabled mask.
     */
    private fun decodeConfigItems(byteBuffer: ByteBuffer): List<AudioConfigItem> {
        val byteArray = ByteArray(4)
        byteBuffer.get(byteArray)
        // config bitmask, 4 bytes
        val byteMask = byteArray.bytesToUIntValue().toInt()

        return mutableListOf<AudioConfigItem>().apply {
            AudioConfigItem.values().forEach {
                // Bit n selects the item whose ordinal is n; for example, a mask of 0b10 yields
                // only the item with ordinal 1, and bits above the last ordinal are ignored.
                if (byteMask shr it.ordinal and 1 == 1) {
                    add(it)
                }
            }
        }
    }

    /**
     * Tri-state result: null when the device does not publish the item, otherwise whether it
     * appears in the enabled list.
     */
    private fun isItemEnabled(
        allItems: List<AudioConfigItem>,
        configItem: AudioConfigItem,
        enabledItems: List<AudioConfigItem>,
    ): Boolean? {
        return if (allItems.contains(configItem)) {
            enabledItems.contains(configItem)
        } else null
    }

    override fun encode(data: AudioFeatureConfiguration): ByteArray {
        val setValues: MutableMap<AudioConfigItem, Boolean?> = mutableMapOf(
            AudioConfigItem.SIDE_SIGNAL_ADJUSTMENT to data.isSideSignalAdjustmentEnabled(),
            AudioConfigItem.LOUDNESS to data.isLoudnessEnabled(),
        )

        // filter out values that are null, get all keys that are set to either true or false
        val setKeys = setValues.filterValues { it != null }.keys.toList()
        // filter out values that are false
        val enabledKeys = setValues.filterValues { it == true }.keys.toList()

        // Value bytes follow the masks in fixed order, side signal first, and a null value adds no
        // byte; Int values keep only their low byte, so 300 is sent as 44.
        val payload = mutableListOf<Byte>()
        data.hasSideSignalAdjustmentValue()?.let{
            payload.add(it.toByte())
        }

        data.hasLoudnessValue()?.let{
            payload.add(it.toByte())
        }

        return AudioConfigItem.toBitmask(setKeys) + AudioConfigItem.toBitmask(enabledKeys) + payload.toByteArray()
    }

    override fun decode(data: ByteArray): AudioFeatureConfiguration {
        // one leading byte plus two 4-byte bitmasks
        if (data.size < 9) {
            Timber.w("Incomplete Audio Feature Config. Data: $data")
            // Data too short for the header and both masks yields a configuration with every field
            // null instead of reading past the end.
            return AudioFeatureConfiguration()
        }

        val byteBuffer = ByteBuffer.wrap(data)
        // skip the leading byte
        byteBuffer.get()

        // items published by device
        val allItems = decodeConfigItems(byteBuffer)
        // items which are enabled
        val enabledItems = decodeConfigItems(byteBuffer)

        // Parse Item specific payload
        val sideSignalAdjustmentValue = if (byteBuffer.hasRemaining() && allItems.contains(AudioConfigItem.SIDE_SIGNAL_ADJUSTMENT)) {
            // A value byte is read only for a published item and only while bytes remain, so a
            // missing trailing byte leaves that value null.
            byteBuffer.get()
        } else {
            null
        }

        val loudnessValue = if (byteBuffer.hasRemaining() && allItems.contains(AudioConfigItem.LOUDNESS)) {
            byteBuffer.get()
        } else {
            null
        }

        return AudioFeatureConfiguration(
            sideSignalAdjustmentEnabled = isItemEnabled(
                allItems,
                AudioConfigItem.SIDE_SIGNAL_ADJUSTMENT,
                enabledItems,
            ),
            loudnessEnabled = isItemEnabled(allItems, AudioConfigItem.LOUDNESS, enabledItems),
            sideSignalAdjustmentValue = sideSignalAdjustmentValue?.toInt(),
            loudnessValue = loudnessValue?.toInt(),
        )
    }
}
