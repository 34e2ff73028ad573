/*
 * Binds a BaseDevice.SourceType value to Feature.AUDIO_SOURCE; the sources converters translate
 * that type to protocol values.
 */
package com.bramevel.marshallbt.model.device.state.audiosource

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.device.state.BaseDeviceState
import com.bramevel.marshallbt.utils.Feature

class AudioSourceState : BaseDeviceState<BaseDevice.SourceType>(Feature.AUDIO_SOURCE)
