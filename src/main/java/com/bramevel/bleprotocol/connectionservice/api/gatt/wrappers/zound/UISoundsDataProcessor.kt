/*
 * Packs the twelve UISoundsData flags into a two-byte little-endian bitmask and unpacks it again,
 * with UISoundItem giving each flag its bit position. parseFlags and toBytes read the same shifts,
 * so changing an item's shift changes both directions. Input that is not exactly two bytes parses
 * to all-false defaults.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import timber.log.Timber

object UISoundsDataProcessor {

    private const val DATA_LENGTH = 2
    /**
     * All twelve flag bits set, 0x0FFF; toBytes treats this value as a special case.
     */
    private const val ALL_SOUNDS_MASK = 0xFFF

    private enum class UISoundItem(val shift: Int) {
        UI_SOUNDS(0),
        CONNECTION(1),
        AUDIO_PLAYBACK(2),
        VOLUME(3),
        CALL_HANDLING(4),
        CHARGING(5),
        ACTION_BUTTON(6),
        VOICE_PROMPTS(7),
        ANC(8),
        BATTERY_LEVEL(9),
        TOUCH_CONTROL(10),
        WEAR_DETECT(11);

        val mask: Int
            get() = 1 shl shift
    }

    fun parseFlags(data: ByteArray): UISoundsData {
        if (isValidLength(data)) {
            val signByte = data[0].toInt() and 0xFF
            val upperByte = data[1].toInt() and 0xFF
            // The first byte is the low half and the second the high half; for example, bytes
            // 0x05, 0x01 give 0x105, which sets uiSounds, audioPlayback and anc. Bits 12 to 15 map
            // to no flag and are ignored.
            val flags = upperByte shl 8 or signByte

            return UISoundsData(
                uiSounds = flags.hasFlag(UISoundItem.UI_SOUNDS.mask),
                connection = flags.hasFlag(UISoundItem.CONNECTION.mask),
                audioPlayback = flags.hasFlag(UISoundItem.AUDIO_PLAYBACK.mask),
                volume = flags.hasFlag(UISoundItem.VOLUME.mask),
                callHandling = flags.hasFlag(UISoundItem.CALL_HANDLING.mask),
                charging = flags.hasFlag(UISoundItem.CHARGING.mask),
                actionButton = flags.hasFlag(UISoundItem.ACTION_BUTTON.mask),
                voicePrompts = flags.hasFlag(UISoundItem.VOICE_PROMPTS.mask),
                anc = flags.hasFlag(UISoundItem.ANC.mask),
                batteryLevel = flags.hasFlag(UISoundItem.BATTERY_LEVEL.mask),
                touchControl = flags.hasFlag(UISoundItem.TOUCH_CONTROL.mask),
                wearDetect = flags.hasFlag(UISoundItem.WEAR_DETECT.mask)
            )
        } else {
            Timber.d("byteArrayToUISoundsData: data not valid, return default false values")
            return UISoundsData()
        }
    }

    fun toBytes(data: UISoundsData): ByteArray {
        val value = data.uiSounds.toBit(UISoundItem.UI_SOUNDS.shift) or
                data.connection.toBit(UISoundItem.CONNECTION.shift) or
                data.audioPlayback.toBit(UISoundItem.AUDIO_PLAYBACK.shift) or
                data.volume.toBit(UISoundItem.VOLUME.shift) or
                data.callHandling.toBit(UISoundItem.CALL_HANDLING.shift) or
                data.charging.toBit(UISoundItem.CHARGING.shift) or
                data.actionButton.toBit(UISoundItem.ACTION_BUTTON.shift) or
                data.voicePrompts.toBit(UISoundItem.VOICE_PROMPTS.shift) or
                data.anc.toBit(UISoundItem.ANC.shift) or
                data.batteryLevel.toBit(UISoundItem.BATTERY_LEVEL.shift) or
                data.touchControl.toBit(UISoundItem.TOUCH_CONTROL.shift) or
                data.wearDetect.toBit(UISoundItem.WEAR_DETECT.shift)

        // The first byte holds the first eight flags. The second byte normally holds the top four,
        // but when all twelve are set it is sent as 0xFF instead of 0x0F. Parsing ignores the
        // extra bits, so both forms read back the same.
        return byteArrayOf(value.toByte(), value.run { if (this == ALL_SOUNDS_MASK) 0xFF else ushr(8) }.toByte())
    }

    private fun isValidLength(data: ByteArray): Boolean = data.isNotEmpty() && data.size == DATA_LENGTH


    /**
     * True only when every bit of flag is set; each mask here is a single bit, so this is a plain
     * test of one flag.
     */
    private fun Int.hasFlag(flag: Int): Boolean = (this and flag) == flag

    private fun Boolean.toBit(flag: Int): Int = this.run {
        if (this) 1 else 0
    } shl flag
}
