/*
 * Maps every app SourceType to its AudioSourceModel counterpart. The when has no else branch, so
 * adding a SourceType value stops compilation until a branch is added here.
 */
package com.bramevel.marshallbt.model.devicesettings

import com.bramevel.marshallbt.model.device.BaseDevice.SourceType
import com.bramevel.marshallbt.model.device.BaseDevice.SourceType.*

fun SourceType.toAudioSourceModel() = when (this) {
    // Plain BLUETOOTH becomes BLUETOOTH_CLASSIC, which keeps it apart from the two BLE audio
    // entries below.
    BLUETOOTH -> AudioSourceModel.BLUETOOTH_CLASSIC
    WIFI -> AudioSourceModel.WIFI
    AUX -> AudioSourceModel.AUX
    RCA -> AudioSourceModel.RCA
    OPTICAL -> AudioSourceModel.OPTICAL
    HDMI -> AudioSourceModel.HDMI
    BLE_AUDIO -> AudioSourceModel.BLE_AUDIO
    BLE_AUDIO_BROADCAST -> AudioSourceModel.BLE_AUDIO_BROADCAST
    ERROR -> AudioSourceModel.ERROR

    USB_C -> AudioSourceModel.USB_C
    HDMI_EARC -> AudioSourceModel.HDMI_EARC
}
