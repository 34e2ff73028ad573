package com.bramevel.marshallbt.utils.audiosource

import android.content.Context
import com.sydalio.android.ViewTranslationBridge
import com.bramevel.marshallbt.R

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

    data class BluetoothSource(override val label: String) :
        AudioSource2(label, R.drawable.ic_bluetooth)

    data class MissingBluetoothSource(override val label: String) :
        AudioSource2(label, R.drawable.ic_bluetooth) {

        // Label shown when no Bluetooth device is connected
        constructor(context: Context) :
                this(ViewTranslationBridge.translateViewKey(context, 2131887437))
    }
}
