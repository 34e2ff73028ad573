/*
 * Holds millisecond constants: a 20-second connect timeout and a private one-second interval.
 */
package com.bramevel.marshallbt.ui.fragment.device.management.connecting;

public final class ConnectingTimeouts {
    static final long CONNECT_TIMEOUT_MS = 20000;
    private static final long RETRY_INTERVAL_MS = 1000;
}
