/*
 * Connects the now-playing characteristic to AudioNowPlayingInfo; each read payload is passed to
 * that constructor, which does all parsing and swallows malformed data after logging.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

class NowPlayingCharacteristicWrapper(
        gattHandler: GattHandler
) : BaseCharacteristicWrapper<AudioNowPlayingInfo>(
        BLECharacteristic.AUDIO_NOW_PLAYING,
        gattHandler
) {

    override fun decode(data: ByteArray): AudioNowPlayingInfo = AudioNowPlayingInfo(data)
}
