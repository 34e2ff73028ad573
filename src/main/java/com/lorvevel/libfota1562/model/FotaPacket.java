/*
 * Holds a command byte, a payload and a checksum, and lays them out in a fixed 261-byte frame.
 */
package com.lorvevel.libfota1562.model;

public class FotaPacket {
    public byte command;
    public byte[] payload;
    public byte[] checksum;

    public FotaPacket(byte command, byte[] payload, byte[] checksum) {
        this.command = command;
        this.payload = payload;
        this.checksum = checksum;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    /**
     * The command goes at offset 0, the payload from offset 1 and the checksum from offset 5, and
     * unused bytes stay zero. For example, a 4-byte payload and a 32-byte checksum fill offsets 0
     * to 36. An array that runs past byte 260 throws IndexOutOfBoundsException, and a null array
     * throws NullPointerException.
     */
    public final byte[] toBytes() {
        byte[] packet = new byte[261];
        packet[0] = this.command;
        System.arraycopy(this.payload, 0, packet, 1, this.payload.length);
        System.arraycopy(this.checksum, 0, packet, 5, this.checksum.length);
        return packet;
    }
}
