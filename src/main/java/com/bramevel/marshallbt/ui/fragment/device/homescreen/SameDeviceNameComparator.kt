package com.bramevel.marshallbt.ui.fragment.device.homescreen

import com.bramevel.marshallbt.model.SpeakerInfo

/**
 * Speakers count as equal when deviceName matches, whatever their other fields.
 */
internal object SameDeviceNameComparator : (SpeakerInfo, SpeakerInfo) -> Boolean {
    override fun invoke(old: SpeakerInfo, new: SpeakerInfo): Boolean =
        old.deviceName == new.deviceName
}
