/*
 * A predicate that accepts a speaker only when it is non-null and its firmware version reference
 * is non-empty.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting

import com.bramevel.marshallbt.model.SpeakerInfo

internal object HasFirmwareVersionFilter : (SpeakerInfo?) -> Boolean {

    override fun invoke(speaker: SpeakerInfo?) =
        speaker != null && speaker.firmwareVersionRef.isNotEmpty()
}
