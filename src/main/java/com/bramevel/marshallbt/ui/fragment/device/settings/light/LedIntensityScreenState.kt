/*
 * Screen state for LED intensity: loading, disconnected, or connected with the intensity state and
 * device name.
 */
package com.bramevel.marshallbt.ui.fragment.device.settings.light

sealed class LedIntensityScreenState {
    data class Connected(val ledIntensityState: LedIntensityState, val deviceName: String) : LedIntensityScreenState()
    object Disconnected : LedIntensityScreenState()
    object Loading: LedIntensityScreenState()
}
