/*
 * Translates audio source identifiers among three enums: the BLE protocol's AudioSource, the app's
 * BaseDevice.SourceType and the platform's TACommonDefinitions.AudioSourceType. Each function is a
 * when expression that throws IllegalArgumentException for null or for any value without a
 * counterpart, so callers must catch that exception or pass only supported values. The protocol
 * pair covers seven sources in both directions, while the platform pair covers only Bluetooth, Aux
 * and RCA.
 */
@file:JvmName("SourceConverterKt")

package com.bramevel.marshallbt.model.device.state.sources

import com.tellefen.tymappplatform.utils.TACommonDefinitions.AudioSourceType
import com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound.AudioSource
import com.bramevel.marshallbt.model.device.BaseDevice

/**
 * BLUETOOTH_CLASSIC maps to BLUETOOTH and the other six keep their names, so converting back with
 * sourceTypeToAudioSource returns the original value.
 */
fun audioSourceToSourceType(audioSource: AudioSource?): BaseDevice.SourceType {
    return when (audioSource) {
        AudioSource.BLUETOOTH_CLASSIC -> BaseDevice.SourceType.BLUETOOTH
        AudioSource.WIFI -> BaseDevice.SourceType.WIFI
        AudioSource.AUX -> BaseDevice.SourceType.AUX
        AudioSource.RCA -> BaseDevice.SourceType.RCA
        AudioSource.OPTICAL -> BaseDevice.SourceType.OPTICAL
        AudioSource.HDMI -> BaseDevice.SourceType.HDMI
        AudioSource.BLE_AUDIO-> BaseDevice.SourceType.BLE_AUDIO
        else -> throw IllegalArgumentException("Invalid AudioSource")
    }
}

/**
 * WIFI, OPTICAL, HDMI and BLE_AUDIO are accepted here, but sourceTypeToTacSource throws for them.
 */
fun sourceTypeToAudioSource(sourceType: BaseDevice.SourceType?): AudioSource {
    return when (sourceType) {
        BaseDevice.SourceType.BLUETOOTH -> AudioSource.BLUETOOTH_CLASSIC
        BaseDevice.SourceType.WIFI -> AudioSource.WIFI
        BaseDevice.SourceType.AUX -> AudioSource.AUX
        BaseDevice.SourceType.RCA -> AudioSource.RCA
        BaseDevice.SourceType.OPTICAL -> AudioSource.OPTICAL
        BaseDevice.SourceType.HDMI -> AudioSource.HDMI
        BaseDevice.SourceType.BLE_AUDIO -> AudioSource.BLE_AUDIO
        else -> throw IllegalArgumentException("Invalid SourceType")
    }
}

/**
 * Only three source types have a platform counterpart; for example, WIFI or null reaches else and
 * throws.
 */
fun sourceTypeToTacSource(sourceType: BaseDevice.SourceType?): AudioSourceType {
    return when (sourceType) {
        BaseDevice.SourceType.BLUETOOTH -> AudioSourceType.Bluetooth
        BaseDevice.SourceType.AUX -> AudioSourceType.Aux
        BaseDevice.SourceType.RCA -> AudioSourceType.RCA
        else -> throw IllegalArgumentException("Invalid SourceType")
    }
}

/**
 * Reverses sourceTypeToTacSource; any other platform source type, or null, throws.
 */
fun tacSourceToSourceType(tacSource: AudioSourceType?): BaseDevice.SourceType {
    return when (tacSource) {
        AudioSourceType.Bluetooth -> BaseDevice.SourceType.BLUETOOTH
        AudioSourceType.Aux -> BaseDevice.SourceType.AUX
        AudioSourceType.RCA -> BaseDevice.SourceType.RCA
        else -> throw IllegalArgumentException("Invalid TACommonDefinitions.AudioSourceType")
    }
}
