package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * Fields present per data scheme:
 * scheme 1: [currentSource]
 * scheme 2: [statusFlags, enabled, supportedAudioSources, currentSource]
 */
class AudioSourceState(
        val currentSource: AudioSource,
        val statusFlags: Byte = 0x00,
        val enabled: Boolean = false,
        val supportedAudioSources: Set<AudioSource> = emptySet()
)
