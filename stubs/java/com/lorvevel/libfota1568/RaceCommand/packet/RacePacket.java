// Replacement of the FOTA module's RACE packet (missing from the tree): the base RACE frame plus the
// flash address it targets, whether the device has answered it, and the FOTA module's shared flags.
// The stages mark and read the answer under several names; they are the same flag.
package com.lorvevel.libfota1568.RaceCommand.packet;

public class RacePacket extends com.lorvevel.libbase.RaceCommand.packet.RacePacket {
    private static volatile boolean fotaInProgress;
    private static volatile boolean packetPending;
    private static volatile boolean relayMode;

    private byte[] address;
    private volatile boolean responded;
    private volatile boolean respStatusSuccess;

    public RacePacket(byte header, int id, byte[] payload) {
        super(header, id, payload);
    }

    public RacePacket(byte header, int id) {
        super(header, id);
    }

    public final int getRaceId() {
        return getCommandId();
    }

    /** The frame as sent: flag, header, length, id, payload. */
    public final byte[] toBytes() {
        return getDefaultBytes();
    }

    public final byte[] getRaw() {
        return getDefaultBytes();
    }

    public final void setAddress(byte[] address) {
        this.address = address;
    }

    public final byte[] getAddress() {
        return address;
    }

    public final boolean isResponded() {
        return responded;
    }

    public final boolean isAnswered() {
        return responded;
    }

    public final boolean isDone() {
        return responded;
    }

    public final void markResponded() {
        responded = true;
    }

    public final void markAnswered() {
        responded = true;
    }

    public final void setResponded() {
        responded = true;
    }

    public final void acknowledge() {
        responded = true;
    }

    public final boolean isRespStatusSuccess() {
        return respStatusSuccess;
    }

    public final void setIsRespStatusSuccess() {
        respStatusSuccess = true;
    }

    public static void setFotaInProgress(boolean inProgress) {
        fotaInProgress = inProgress;
    }

    public static boolean isPacketPending() {
        return packetPending;
    }

    public static void setPacketPending(boolean pending) {
        packetPending = pending;
    }

    public static boolean isCheckingRespFlag() {
        return packetPending;
    }

    public static void setCheckingRespFlag(boolean checking) {
        packetPending = checking;
    }

    public static boolean isRelayMode() {
        return relayMode;
    }

    public static void setRelayMode(boolean relay) {
        relayMode = relay;
    }
}
