/*
 * Translates between the audio-control characteristic's single-byte payload and
 * AudioControlCommand values, falling back to PAUSE when a read is empty or its first byte matches
 * no command.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class AudioControlCharacteristicWrapper(
    gattHandler: GattHandler,
) : BaseCharacteristicWrapper<AudioControlCommand>(
    characteristic = BLECharacteristic.AUDIO_CONTROL,
    gattHandler = gattHandler,
) {
    companion object {
        private const val DEFAULT_VALUE = 0x01
    }
    override fun decode(data: ByteArray): AudioControlCommand {
        if (data.isEmpty()) {
            return AudioControlCommand.PAUSE
        }
        return AudioControlCommand.fromValue(data[0].toInt()) ?: AudioControlCommand.PAUSE
    }

    override fun encode(data: AudioControlCommand): ByteArray {
        // Only PLAY and PAUSE are written with a response; any other command clears withResponse,
        // so the flag follows the command most recently encoded.
        withResponse = data == AudioControlCommand.PLAY || data == AudioControlCommand.PAUSE
        return byteArrayOf(data.value.toByte())
    }
}
