package com.bramevel.bleprotocol.connectionservice.api.gatt.wrappers.zound

/**
 * Each value is the integer command code, and fromValue returns null for any other code.
 */
enum class AudioControlCommand(val value: Int) {
    /**
     * Pause playback.
     */
    PAUSE(0),

    /**
     * Start playback.
     */
    PLAY(1),

    /**
     * Go to previous track.
     */
    PREV(2),

    /**
     * Skip to next track.
     */
    NEXT(3);

    companion object {
        private val valueMap = AudioControlCommand.values().associateBy(AudioControlCommand::value)
        fun fromValue(value: Int) = valueMap[value]
    }
}
