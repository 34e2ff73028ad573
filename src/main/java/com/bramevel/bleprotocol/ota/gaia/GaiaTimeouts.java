/*
 * Declares private millisecond constants: 5000 for responses and 2000 for connect delay.
 */
package com.bramevel.bleprotocol.ota.gaia;

public final class GaiaTimeouts {
    private static final long RESPONSE_TIMEOUT_MS = 5000L;
    private static final long CONNECT_DELAY_MS = 2000L;
}
