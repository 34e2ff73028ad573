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
     * Mivoro, as the BLE state controller last heard it from a toggle.
     */
    var mivoroEnabled: Boolean = false

    /**
     * False while a sounds-and-prompts or Mivoro toggle waits for the device.
     */
    var committed: Boolean = true

    /**
     * Any notification on counts as sounds and prompts enabled.
     */
    fun hasSoundsAndPromptsEnabled(): Boolean =
        touchControls || uiSounds || batteryNotifications || connectionStatus || soundMode || wear ||
            audioPlayback || volume || callHandling || charging || actionButton || voicePrompts

    fun hasMivoroEnabled(): Boolean = mivoroEnabled

    /**
     * A new instance with the given states. Sounds and prompts switched on or off sets every
     * notification alike, as the interaction sounds toggle does; left as they are, the
     * notifications are copied one by one.
     */
    fun copy(
        hasSoundsAndPromptsEnabled: Boolean = hasSoundsAndPromptsEnabled(),
        hasMivoroEnabled: Boolean = hasMivoroEnabled(),
        committed: Boolean = this.committed
    ): SoundsAndPromptsNotificationInfo {
        val copy = when {
            hasSoundsAndPromptsEnabled == hasSoundsAndPromptsEnabled() -> SoundsAndPromptsNotificationInfo(
                touchControls, uiSounds, batteryNotifications, connectionStatus, soundMode, wear,
                audioPlayback, volume, callHandling, charging, actionButton, voicePrompts
            )
            hasSoundsAndPromptsEnabled -> createAllEnabled()
            else -> SoundsAndPromptsNotificationInfo()
        }
        copy.mivoroEnabled = hasMivoroEnabled
        copy.committed = committed
        return copy
    }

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
            "voicePrompts=$voicePrompts, " +
            "mivoroEnabled=$mivoroEnabled, " +
            "committed=$committed" +
            ")"
}
