package com.bramevel.marshallbt.model.devicesettings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.bramevel.marshallbt.R
import com.bramevel.marshallbt.model.device.BaseDevice.SourceType

/**
 * An audio source as the source picker offers it: the device source it selects, and its label and
 * icon (null where the app has none).
 */
enum class AudioSourceModel(
    val sourceType: SourceType,
    @StringRes val stringRes: Int? = null,
    @DrawableRes val drawableRes: Int? = null,
) {
    BLUETOOTH_CLASSIC(SourceType.BLUETOOTH, R.string.player_audio_source_bluetooth, R.drawable.bluetooth_small),
    WIFI(SourceType.WIFI),
    AUX(SourceType.AUX, R.string.player_audio_source_aux, R.drawable.aux_small),
    RCA(SourceType.RCA, R.string.player_audio_source_rca, R.drawable.rca_small),
    OPTICAL(SourceType.OPTICAL),
    HDMI(SourceType.HDMI, R.string.player_audio_source_hdmi),
    BLE_AUDIO(SourceType.BLE_AUDIO),
    BLE_AUDIO_BROADCAST(SourceType.BLE_AUDIO_BROADCAST),
    ERROR(SourceType.ERROR),
    USB_C(SourceType.USB_C, R.string.common_usbc, R.drawable.io_usb_c),
    HDMI_EARC(SourceType.HDMI_EARC, R.string.label_hdmi),
}
