/*
 * Binds the audio now-playing characteristic to AudioNowPlayingInfo values. Only the notify
 * conversion is overridden here.
 */
package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

import android.bluetooth.BluetoothGattCharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.BLECharacteristic
import com.bramevel.bleprotocol.connectionservice.api.gatt.GattHandler
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.BaseCharacteristicWrapper

/**
 * gattHandler is a plain constructor argument here and is not stored as a property.
 */
class AudioNowPlayingCharacteristicWrapper(gattHandler: GattHandler) : BaseCharacteristicWrapper<AudioNowPlayingInfo>(
    gattHandler.characteristics[BLECharacteristic.AUDIO_NOW_PLAYING.uuid] as BluetoothGattCharacteristic?,
    gattHandler
) {

    override fun processNotifyValue(data: ByteArray): AudioNowPlayingInfo {

        // The whole raw payload goes to the AudioNowPlayingInfo constructor unchanged.
        return AudioNowPlayingInfo(data)
    }
}
