/*
 * Predicate that is true only when the AudioSourceData's selectedSource equals the sourceType
 * given at construction.
 */
package com.bramevel.marshallbt.model.device.state

import com.bramevel.marshallbt.model.device.BaseDevice
import com.bramevel.marshallbt.model.devicesettings.AudioSourceData

private class BLEDeviceStateControllerIsSourceActive1(
    private val sourceType: BaseDevice.SourceType
) : (AudioSourceData) -> Boolean {
    override fun invoke(it: AudioSourceData) = it.selectedSource == sourceType
}
