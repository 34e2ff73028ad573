package com.bramevel.marshallbt.ui.fragment.device.settings.mivoro;

/**
 * Types of events on the mivoro settings screen.
 */
public enum MivoroEventType {
    /**
     * Declaration order fixes each constant's ordinal(), so reordering these changes their ordinal
     * values.
     */
    MIVORO,
    RESET,
    ROOM_SIZE,
    AMOUNT,
    MOVE_SOUND
}
