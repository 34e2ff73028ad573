/*
 * Holds fixed OTA settings: a 20 s timeout, 3 s reconnect and retry delays, a 1 s poll interval, a
 * minimum version string and an activity class name.
 */
package com.bramevel.marshallbt.model.ota;

import org.jetbrains.annotations.NotNull;

public final class OtaConstants {
    private static final long otaTimeoutMillis = 20_000;
    private static final long reconnectDelayMillis = 3_000;
    private static final long retryDelayMillis = 3_000;
    private static final long pollIntervalMillis = 1_000;

    @NotNull
    private static final String minSupportedVersion = "7.0.15";
    @NotNull
    private static final String disconnectedErrorActivityName = "com.bramevel.marshallbt.ui.activity.ota.error.OtaDisconnectedErrorActivity";
}
