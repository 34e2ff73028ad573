/*
 * Converts the dynamic audio characteristic to and from a DynamicAudioConfiguration holding four
 * optional feature switches. Decode expects exactly three bytes: byte 1 is a supported mask and
 * byte 2 an enabled mask, each tested per feature with the DynamicAudioItem masks, and a feature
 * that is not supported comes back as null. Encode walks the same four features, adding each
 * non-null feature's mask to the supported flags and, when it is true, to the enabled flags as
 * well.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import kotlin.experimental.and

class DynamicAudioCharacteristicWrapper(gattHandler: GattHandler) :
    BaseCharacteristicWrapper<DynamicAudioConfiguration>(
        BLECharacteristic.DYNAMIC_AUDIO,
        gattHandler,
    ) {

    companion object {
        private const val PAYLOAD_LENGTH = 3
    }

    /**
     * True only when every bit of flag is also set in this byte, so a multi-bit mask needs all its
     * bits.
     */
    private fun Byte.isFlagSet(flag: Byte): Boolean {
        return (this and flag) == flag
    }

    override fun decode(data: ByteArray): DynamicAudioConfiguration {
        // Any other length, shorter or longer, returns a configuration with all four features
        // null.
        return if (data.size == PAYLOAD_LENGTH) {
            val byteFirstIndex = data[1]

            val dynamicLoudnessSupported: Boolean = byteFirstIndex.isFlagSet(DynamicAudioItem.DYNAMIC_LOUDNESS.mask)
            val envAdaptedSoundSupported: Boolean = byteFirstIndex.isFlagSet(DynamicAudioItem.ENV_ADAPTED_SOUND.mask)
            val dynamicAncSupported: Boolean = byteFirstIndex.isFlagSet(DynamicAudioItem.DYNAMIC_ANC.mask)
            val dynamicTraSupported: Boolean = byteFirstIndex.isFlagSet(DynamicAudioItem.DYNAMIC_TRA.mask)

            val byteSecondIndex = data[2]

            val dynamicLoudnessEnabled = byteSecondIndex.isFlagSet(DynamicAudioItem.DYNAMIC_LOUDNESS.mask)
            val envAdaptedSoundEnabled = byteSecondIndex.isFlagSet(DynamicAudioItem.ENV_ADAPTED_SOUND.mask)
            val dynamicAncEnabled = byteSecondIndex.isFlagSet(DynamicAudioItem.DYNAMIC_ANC.mask)
            val dynamicTraEnabled = byteSecondIndex.isFlagSet(DynamicAudioItem.DYNAMIC_TRA.mask)

            DynamicAudioConfiguration(
                dynamicLoudnessEnabled = if (dynamicLoudnessSupported) dynamicLoudnessEnabled else null,
                envAdaptedSoundEnabled = if (envAdaptedSoundSupported) envAdaptedSoundEnabled else null,
                dynamicAncEnabled = if (dynamicAncSupported) dynamicAncEnabled else null,
                dynamicTraEnabled = if (dynamicTraSupported) dynamicTraEnabled else null,
            )
        } else {
            DynamicAudioConfiguration()
        }
    }

    override fun encode(data: DynamicAudioConfiguration): ByteArray {
        var enabledFlags = 0
        var supportedFlags = 0

        // Inside with, mask refers to this item's mask; a null state leaves both flag sets
        // untouched, so the feature is sent as unsupported.
        with(DynamicAudioItem.DYNAMIC_LOUDNESS) {
            data.dynamicLoudnessEnabled?.let { state ->
                supportedFlags += mask
                if (state) enabledFlags += mask
            }
        }

        with(DynamicAudioItem.ENV_ADAPTED_SOUND) {
            data.envAdaptedSoundEnabled?.let { state ->
                supportedFlags += mask
                if (state) enabledFlags += mask
            }
        }

        with(DynamicAudioItem.DYNAMIC_ANC) {
            data.dynamicAncEnabled?.let { state ->
                supportedFlags += mask
                if (state) enabledFlags += mask
            }
        }

        with(DynamicAudioItem.DYNAMIC_TRA) {
            data.dynamicTraEnabled?.let { state ->
                supportedFlags += mask
                if (state) enabledFlags += mask
            }
        }

        // Example: loudness true and ANC false give supportedFlags holding both masks and
        // enabledFlags holding only the loudness mask; toByte keeps the low eight bits.
        return byteArrayOf(
            supportedFlags.toByte(),
            enabledFlags.toByte(),
        )
    }
}
