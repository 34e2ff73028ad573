/*
 * Packs two single bytes and two four-byte arrays into a ten-byte RacePacket payload and passes
 * arrayA to setAddress; getters expose the two single bytes.
 */
package fota.packets;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class FotaStartPacket extends RacePacket {

    private byte[] arrayA;
    private byte[] arrayB;
    private byte first;
    private byte second;

    public FotaStartPacket(byte first, byte second, byte[] arrayA, byte[] arrayB) {
        super((byte) 90, 1073, null);

        this.arrayA = arrayA;
        this.arrayB = arrayB;
        this.first = first;
        this.second = second;

        byte[] payload = new byte[10];

        // Byte 0 holds second and byte 1 holds first, the reverse of parameter order; any array
        // under four bytes makes arraycopy throw.
        payload[0] = this.second;
        payload[1] = this.first;

        System.arraycopy(this.arrayA, 0, payload, 2, 4);
        System.arraycopy(this.arrayB, 0, payload, 6, 4);

        setPayload(payload);

        setAddress(arrayA);
    }

    public final byte getFirst() {
        return first;
    }

    public final byte getSecond() {
        return second;
    }
}
