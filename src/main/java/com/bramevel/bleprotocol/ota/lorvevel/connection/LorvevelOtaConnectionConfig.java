/*
 * Holds private constants for the OTA link: a packet length of 101, a 1500 ms ACK timeout, a 100
 * ms poll interval and a hex start command. Only the service UUID is exposed, through
 * getServiceUuid.
 */
package com.bramevel.bleprotocol.ota.lorvevel.connection;

import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public final class LorvevelOtaConnectionConfig {
    private static final int PACKET_LENGTH = 101;

    private static final long ACK_TIMEOUT_MS = 1500L;
    private static final long POLL_INTERVAL_MS = 100L;

    @NotNull
    private static final String START_COMMAND_HEX = "055A050000090B0006";
    private static final UUID SERVICE_UUID = UUID.fromString("00000000-0000-0000-0099-AABBCCDDEEFF");

    public static final UUID getServiceUuid() {
        return SERVICE_UUID;
    }
}
