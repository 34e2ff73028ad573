package com.bramevel.marshallbt.model.device

/**
 * This is a plain class, not a data class, so equals and hashCode compare identity. Two instances
 * with the same flags are not equal. Every flag starts false and stays mutable.
 */
class SoundsAndPromptsNotificationInfo(
    var touchControls: Boolean = false,
    var uiSounds: Boolean = false,
    var batteryNotifications: Boolean = false,
    var connectionStatus: Boolean = false,
    var soundMode: Boolean = false,
    var wear: Boolean = false,
    var audioPlayback: Boolean = false,
    var volume: Boolean = false,
    var callHandling: Boolean = false,
    var charging: Boolean = false,
    var actionButton: Boolean = false,
    var voicePrompts: Boolean = false,
) {
    /**
     * This is written by hand, so any new flag must be added here too, or it will be missing from
     * the string output.
     */
    override fun toString(): String =
        "SoundsAndPromptsNotificationInfo(" +
            "touchControls=$touchControls, " +
            "uiSounds=$uiSounds, " +
            "batteryNotifications=$batteryNotifications, " +
            "connectionStatus=$connectionStatus, " +
            "soundMode=$soundMode, " +
            "wear=$wear, " +
            "audioPlayback=$audioPlayback, " +
            "volume=$volume, " +
            "callHandling=$callHandling, " +
            "charging=$charging, " +
            "actionButton=$actionButton, " +
            "voicePrompts=$voicePrompts" +
            ")"
}
