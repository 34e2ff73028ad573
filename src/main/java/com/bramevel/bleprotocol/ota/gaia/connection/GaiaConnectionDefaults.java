/*
 * Declares a private reconnect timeout constant of 5000 milliseconds.
 */
package com.bramevel.bleprotocol.ota.gaia.connection;

public final class GaiaConnectionDefaults {
    private static final long RECONNECT_TIMEOUT_MS = 5000L;
}
