package com.bramevel.bleprotocol.ota.rfcomm;

import java.io.File;

import org.jetbrains.annotations.NotNull;

/**
 * Rfcomm link for sending a firmware file to the device. ConnectionState lists the states such a
 * link can be in.
 */
public interface OtaRfcommConnection {
    enum ConnectionState {
        CONNECTING,
        CONNECTED,
        DISCONNECTED,
        ERROR
    }

    /**
     * Connect to the device through Rfcomm
     */
    void connect();

    /**
     * Send the new firmware to the device
     *
     * @param firmware firmware file
     */
    void sendFirmware(@NotNull File firmware);

    /**
     * Disconnect from the device
     */
    void disconnect();
}
