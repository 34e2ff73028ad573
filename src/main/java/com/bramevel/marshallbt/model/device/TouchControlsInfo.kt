/*
 * Immutable touch-lock state for a device, unlocked unless set otherwise.
 */
package com.bramevel.marshallbt.model.device

data class TouchControlsInfo(
    val areTouchControlsLocked: Boolean = false,
)
