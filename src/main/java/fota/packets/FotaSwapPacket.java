/*
 * Packs an index, a tag and two four-byte arrays into a ten-byte RacePacket payload and passes
 * left to setAddress.
 */
package fota.packets;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class FotaSwapPacket extends RacePacket {

    private byte index;
    private byte[] left;
    private byte[] right;
    private byte tag;

    public FotaSwapPacket(byte index, byte tag, byte[] left, byte[] right) {
        super((byte) 90, 1075);

        this.tag = tag;
        this.left = left;
        this.right = right;
        this.index = index;

        byte[] payload = new byte[10];

        // Tag goes first and index second, then four bytes each from left and right; shorter
        // arrays make arraycopy throw.
        payload[0] = this.tag;
        payload[1] = this.index;

        System.arraycopy(this.left, 0, payload, 2, 4);
        System.arraycopy(this.right, 0, payload, 6, 4);

        setPayload(payload);

        setAddress(left);
    }

    public final byte getIndex() {
        return index;
    }
}
