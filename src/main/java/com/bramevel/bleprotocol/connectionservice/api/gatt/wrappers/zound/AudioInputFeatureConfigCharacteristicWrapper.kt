/*
 * Converts the audio input feature configuration characteristic between raw bytes and
 * AudioInputFeatureConfiguration. Decoding skips one byte, takes a microphone count, and reads
 * two-byte published and enabled item masks. It then reads per-item payloads in order: input
 * levels and input effects (one byte per microphone each), one effect-adjustment byte, and gain
 * statuses (one byte per microphone). Encoding writes the set-items mask, the true-items mask, and
 * payloads only for items set to true.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.broadcast.bytesToShort
import timber.log.Timber
import java.nio.ByteBuffer

class AudioInputFeatureConfigCharacteristicWrapper(
    gattHandler: GattHandler,
) : BaseCharacteristicWrapper<AudioInputFeatureConfiguration>(
    characteristic = BLECharacteristic.AUDIO_INPUT_FEATURE_CONFIG,
    gattHandler = gattHandler,
) {

    /**
     * Returns numEntries sign-extended byte values (0xFF becomes -1), or null without consuming
     * anything when too few bytes remain, leaving the position unchanged for later reads.
     */
    private fun readByteList(byteBuffer: ByteBuffer, numEntries: Int): MutableList<Int>? {
        if (byteBuffer.remaining() < numEntries) {
            // data stream is too short to contain valid value
            return null
        }
        // read numEntries 1-byte values into an Int list
        val byteArray = ByteArray(numEntries)
        byteBuffer.get(byteArray)
        return mutableListOf<Int>().apply {
            (0 until  numEntries).forEach { index ->
                add(byteArray[index].toInt())
            }
        }
    }

    /**
     * Reads two bytes and advances the buffer; bit n of the mask selects the item with ordinal n,
     * so a mask value of 5 selects ordinals 0 and 2.
     */
    private fun decodeConfigItems(byteBuffer: ByteBuffer): List<AudioInputConfigItem> {
        val configByteArray = ByteArray(2)
        byteBuffer.get(configByteArray)

        // config bitmask, 2 bytes
        val byteMask = configByteArray.bytesToShort()

        return mutableListOf<AudioInputConfigItem>().apply {
            AudioInputConfigItem.values().forEach {
                if (byteMask.toInt() shr it.ordinal and 1 == 1) {
                    add(it)
                }
            }
        }
    }

    /**
     * Null when the device does not publish the item; otherwise true only if the enabled mask also
     * lists it.
     */
    private fun isItemEnabled(
        allItems: List<AudioInputConfigItem>,
        configItem: AudioInputConfigItem,
        enabledItems: List<AudioInputConfigItem>,
    ): Boolean? {
        return if (allItems.contains(configItem)) {
            enabledItems.contains(configItem)
        } else null
    }

    override fun encode(data: AudioInputFeatureConfiguration): ByteArray {

        val setValues: MutableMap<AudioInputConfigItem, Boolean?> = mutableMapOf(
            AudioInputConfigItem.INPUT_LEVEL to data.inputLevelEnabled,
            AudioInputConfigItem.INPUT_EFFECT to data.inputEffectEnabled,
            AudioInputConfigItem.INPUT_EFFECT_ADJUSTMENT to data.inputEffectAdjustmentEnabled,
            AudioInputConfigItem.GAIN_STATUS to data.gainStatusEnabled,
            AudioInputConfigItem.DOWN_MIXING to data.downMixingEnabled,
        )

        // filter out values that are null, get all keys that are set
        // to either true or false
        val setKeys = setValues.filterValues { it != null }.keys.toList()
        // filter out values that are false
        val enabledKeys = setValues.filterValues { it == true }.keys.toList()

        val payload: MutableList<Byte> = mutableListOf()

        // A payload is added only when its item is explicitly true and its value is non-null, each
        // value truncated to its low byte; gain status and down mixing contribute mask bits only.
        if (data.inputLevelEnabled == true) {
            data.inputLevels?.let {
                payload.addAll(it.map { value -> value.toByte() })
            }
        }

        if (data.inputEffectEnabled == true) {
            data.inputEffects?.let {
                payload.addAll(it.map { value -> value.toByte() })
            }
        }

        if (data.inputEffectAdjustmentEnabled == true) {
            data.inputEffectAdjustment?.let {
                payload.add(it.toByte())
            }
        }

        return AudioInputConfigItem.toBytes(setKeys) + AudioInputConfigItem.toBytes(enabledKeys) + payload.toByteArray()
    }

    override fun decode(data: ByteArray): AudioInputFeatureConfiguration {
        // two leading bytes plus two 2-byte bitmasks
        if (data.size < 6) {
            Timber.w("Incomplete Audio Input Feature Config. Data: $data")
            // Fewer than six bytes cannot hold the skipped byte, the microphone count and both
            // masks, so an all-null configuration is returned before any buffer read.
            return AudioInputFeatureConfiguration()
        }

        val byteBuffer = ByteBuffer.wrap(data)

        //  Byte 0: skipped
        byteBuffer.get()

        //  Byte 1: Number of Mics
        val numberOfMics = byteBuffer.get()

        //  Bytes 2-3: Packed bitfield, LSB->MSB: A list of items which are
        // activated
        val allItems = decodeConfigItems(byteBuffer)

        //  Bytes 4-5: Packed bitfield, LSB->MSB: A list of items which are currently
        // enabled
        val enabledItems = decodeConfigItems(byteBuffer)

        // Parse Item specific payload

        val inputLevels: MutableList<Int>? = if (allItems.contains(AudioInputConfigItem.INPUT_LEVEL)) {
            //  Byte 6-n: Input Levels
            readByteList(byteBuffer, numberOfMics.toInt())
        } else null

        // Effects follow the levels in the buffer; if the level read returned null for lack of
        // bytes, this read starts at the same position with the same count and also returns null.
        val inputEffects: MutableList<Int>? = if (allItems.contains(AudioInputConfigItem.INPUT_EFFECT)) {
            //  Byte 6-n: Input Effects
            readByteList(byteBuffer, numberOfMics.toInt())
        } else null

        // Unlike the list items, this single byte is taken whenever any byte remains, from
        // wherever the position stands after the earlier reads.
        val inputEffectAdjustment = if (byteBuffer.hasRemaining() && allItems.contains(AudioInputConfigItem.INPUT_EFFECT_ADJUSTMENT)) {
            //  Byte 6-n: Input Effects Adjustment
            byteBuffer.get()
        } else {
            null
        }

        // Gain statuses are read last and fill gainStatuses, which encode does not write back as
        // payload.
        val gainStatus = if (allItems.contains(AudioInputConfigItem.GAIN_STATUS)) {
            //  Byte 6-n: Gain Status
            readByteList(byteBuffer, numberOfMics.toInt())
        } else null

        // Enabled flags are derived from both masks for all five items, including DOWN_MIXING,
        // which carries no payload.
        return AudioInputFeatureConfiguration(
            inputLevelEnabled = isItemEnabled(allItems, AudioInputConfigItem.INPUT_LEVEL, enabledItems),
            inputEffectEnabled = isItemEnabled(allItems, AudioInputConfigItem.INPUT_EFFECT, enabledItems),
            inputEffectAdjustmentEnabled = isItemEnabled(allItems, AudioInputConfigItem.INPUT_EFFECT_ADJUSTMENT, enabledItems),
            gainStatusEnabled = isItemEnabled(allItems, AudioInputConfigItem.GAIN_STATUS, enabledItems),
            downMixingEnabled = isItemEnabled(allItems, AudioInputConfigItem.DOWN_MIXING, enabledItems),
            inputLevels = inputLevels,
            gainStatuses = gainStatus,
            inputEffects = inputEffects,
            inputEffectAdjustment = inputEffectAdjustment?.toInt(),
        )
    }
}
