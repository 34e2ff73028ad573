package com.bramevel.marshallbt.ui.fragment.device.homescreen

import androidx.compose.runtime.MutableState

/** Hides the audio-source sheet by setting [audioSourceSheetVisible] to false. */
internal class AudioSourceSheetDismiss(
    private val audioSourceSheetVisible: MutableState<Boolean>,
) : () -> Unit {

    /**
     * This only clears the flag; showing the sheet again needs another writer setting it true.
     */
    override fun invoke() {
        audioSourceSheetVisible.value = false
    }
}
