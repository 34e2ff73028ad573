package com.bramevel.marshallbt.model.device

/**
 * Sounds and prompts with every notification switched on, as the interaction sounds toggle writes
 * when it is turned on.
 */
fun createAllEnabled() = SoundsAndPromptsNotificationInfo(
    touchControls = true,
    uiSounds = true,
    batteryNotifications = true,
    connectionStatus = true,
    soundMode = true,
    wear = true,
    audioPlayback = true,
    volume = true,
    callHandling = true,
    charging = true,
    actionButton = true,
    voicePrompts = true,
)
