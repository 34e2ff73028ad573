package com.bramevel.marshallbt.utils.audiosource

import android.content.Context
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.AudioSourceData

sealed class AudioSource2(
    open val label: String,
    val iconRes: Int?
) {

    /**
     * NoSource and UnknownSource share an empty label and no icon, so tell them apart by type, not
     * by their fields.
     */
    object NoSource : AudioSource2("", null)

    object UnknownSource : AudioSource2("", null)

    /**
     * The phone's sound goes to this Bluetooth device, which is its own source: the label is its
     * name.
     */
    data class BluetoothSource(override val label: String) :
        AudioSource2(label, R.drawable.ic_bluetooth), BluetoothAudioRoute.RemoteDevice {
        override val deviceSource: String
            get() = label
    }

    /**
     * No Bluetooth device takes the phone's sound: it stays on the phone.
     */
    data class MissingBluetoothSource(override val label: String) :
        AudioSource2(label, R.drawable.ic_bluetooth), BluetoothAudioRoute.LocalDevice {

        // Label shown when no Bluetooth device is connected
        constructor(context: Context) :
                this(ViewTranslationBridge.translateViewKey(context, R.string.player_source_bluetooth_not_connected))
    }

    /**
     * This phone, whose sound stays on it.
     */
    object LOCAL : AudioSource2("", null)

    /**
     * The sound comes from an app on a route that is not known.
     */
    object APP : AudioSource2("", null)

    companion object {
        /**
         * The label of a device that is its own source, by its name.
         */
        fun fromInternal(deviceSource: String): AudioSource2 = BluetoothSource(deviceSource)

        /**
         * The label of the source that the device reports: a Bluetooth link of a device that is
         * not known, or a wired input, which needs no label (its indicator names it).
         */
        fun fromInternal(source: AudioSourceData): AudioSource2 =
            if (source.selectedSource == BaseDevice.SourceType.BLUETOOTH) UnknownSource else NoSource
    }
}
