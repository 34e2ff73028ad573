/*
 * Declares a private initial progress constant of zero.
 */
package com.bramevel.bleprotocol.ota.lorvevel.connection;

public final class LorvevelOtaDefaults {
    private static final float INITIAL_PROGRESS = 0.0f;
}
