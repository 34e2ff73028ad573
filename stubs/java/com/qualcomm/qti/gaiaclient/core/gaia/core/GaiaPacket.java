// Replacement of the GAIA client's packet (missing from the tree): one GAIA frame as it goes over RFCOMM.
package com.qualcomm.qti.gaiaclient.core.gaia.core;

import androidx.annotation.NonNull;

import java.util.Arrays;

/**
 * A frame: start of frame, version, flags, 16-bit payload length, vendor, command, payload. A
 * response has the RESPONSE bit of its command set and its status in the first payload byte.
 */
public class GaiaPacket {

    public static final int SOF = 0xFF;
    public static final int VERSION = 4;
    public static final int VENDOR = 0x000A;
    /** Bytes before the payload. */
    public static final int HEADER_LENGTH = 9;
    public static final int RESPONSE = 0x8000;
    public static final int SUCCESS = 0;

    private final int command;
    private final byte[] payload;

    public GaiaPacket(int command, @NonNull byte[] payload) {
        this.command = command;
        this.payload = payload;
    }

    /** Length of the payload named by the header at the start of the given bytes. */
    public static int payloadLength(@NonNull byte[] bytes, int start) {
        return ((bytes[start + 3] & 0xFF) << 8) | (bytes[start + 4] & 0xFF);
    }

    @NonNull
    public static GaiaPacket fromFrame(@NonNull byte[] frame) {
        int command = ((frame[7] & 0xFF) << 8) | (frame[8] & 0xFF);
        return new GaiaPacket(command, Arrays.copyOfRange(frame, HEADER_LENGTH, frame.length));
    }

    @NonNull
    public byte[] toFrame() {
        byte[] frame = new byte[HEADER_LENGTH + payload.length];
        frame[0] = (byte) SOF;
        frame[1] = VERSION;
        frame[3] = (byte) (payload.length >> 8);
        frame[4] = (byte) payload.length;
        frame[5] = (byte) (VENDOR >> 8);
        frame[6] = (byte) VENDOR;
        frame[7] = (byte) (command >> 8);
        frame[8] = (byte) command;
        System.arraycopy(payload, 0, frame, HEADER_LENGTH, payload.length);
        return frame;
    }

    public int getCommand() {
        return command;
    }

    @NonNull
    public byte[] getPayload() {
        return payload;
    }

    public boolean isResponse() {
        return (command & RESPONSE) != 0;
    }

    public int getStatus() {
        return payload.length > 0 ? payload[0] & 0xFF : SUCCESS;
    }

    @NonNull
    @Override
    public String toString() {
        return "GaiaPacket{command=0x" + Integer.toHexString(command) + ", payload=" + payload.length + " bytes}";
    }
}
