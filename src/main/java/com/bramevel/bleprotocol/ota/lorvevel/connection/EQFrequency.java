/*
 * Declares six constants, with ordinals running from BASS at 0 to OTHER at 5.
 */
package com.bramevel.bleprotocol.ota.lorvevel.connection;

public enum EQFrequency {
    BASS,
    LOW,
    MID,
    UPPER,
    HIGH,
    OTHER
}
