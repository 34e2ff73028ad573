/*
 * Reads and writes the audio source characteristic. decode picks one of two layouts from the first
 * byte: 0xFE selects the flagged six-byte layout, and any other value is a bare source id. An
 * empty read is logged and yields a default state instead of throwing. encode always writes the
 * one-byte bare-id form.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper
import timber.log.Timber
import java.nio.ByteBuffer

class AudioSourceCharacteristicWrapper(
    gattHandler: GattHandler
) : BaseCharacteristicWrapper<AudioSourceState>(
    BLECharacteristic.AUDIO_SOURCE,
    gattHandler
) {

    companion object {
        // Scheme 2 (flagged): octet 0 = 0xFE
        const val SCHEME2_MARKER = 0xFE.toByte()
        /**
         * Marker byte, status flags, enabled byte, a two-byte bitmap and the current source id.
         */
        const val SCHEME2_MIN_LENGTH = 6
    }

    // Scheme 1: single source ID
    private fun parseScheme1(data: ByteArray): AudioSourceState {
        val id = data.firstOrNull()
            ?: throw IllegalStateException("Audio source received an empty read result")
        return AudioSourceState(
            currentSource = AudioSource.fromValue(id),
            statusFlags = 0,
            enabled = false,
            supportedAudioSources = emptySet()
        )
    }

    // Scheme 2: flagged format; only supported if min length is met
    private fun parseScheme2(data: ByteArray): AudioSourceState {
        if (data.size < SCHEME2_MIN_LENGTH) {
            throw IllegalStateException("Scheme 2 data must be at least $SCHEME2_MIN_LENGTH bytes")
        }
        val buffer = ByteBuffer.wrap(data)
        buffer.get() // octet 0: 0xFE, already checked
        val statusFlags = buffer.get() // octet 1
        // Any nonzero byte counts as enabled.
        val enabled = buffer.get().toInt() != 0 // octet 2

        // octets 3-4: Supported Audio Sources bitmap
        val bitmap = buffer.short
        // Bit i of the big-endian bitmap selects the AudioSource whose ordinal is i; bitmap 0x0005
        // selects ordinals 0 and 2. Reordering the enum changes this mapping.
        val supported = AudioSource.values().filter { ((bitmap.toInt() shr it.ordinal) and 0x1) == 1 }.toSet()

        // octet 5: current Audio Source
        val currentId = buffer.get()
        val currentSource = AudioSource.fromValue(currentId)

        return AudioSourceState(
            currentSource = currentSource,
            statusFlags = statusFlags,
            enabled = enabled,
            supportedAudioSources = supported
        )
    }

    /**
     * Only the current source is written, so status flags, enabled and the supported set are never
     * sent.
     */
    override fun encode(data: AudioSourceState): ByteArray = byteArrayOf(data.currentSource.value)

    override fun decode(data: ByteArray): AudioSourceState {
        if (data.isEmpty()) {
            Timber.w("Audio source received an empty read result")
            return AudioSourceState(
                currentSource = AudioSource.BLUETOOTH_CLASSIC,
                statusFlags = 0,
                enabled = false,
                supportedAudioSources = emptySet()
            )
        }

        // A bare id of 0xFE would be read as the flagged layout.
        return if (data.first() == SCHEME2_MARKER) {
            parseScheme2(data)
        } else {
            parseScheme1(data)
        }
    }
}
