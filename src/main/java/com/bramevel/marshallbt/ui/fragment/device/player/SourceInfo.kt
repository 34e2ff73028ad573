package com.bramevel.marshallbt.ui.fragment.device.player

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.utils.audiosource.AudioSource2

/**
 * Compound object containing information related to media source.
 *
 * @property type Source type.
 * @property label Object containing information related to the source.
 */
data class SourceInfo(val type: BaseDevice.SourceType, val label: AudioSource2)
