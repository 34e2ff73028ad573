/*
 * Builds a RacePacket with a ten-byte payload made from a mode byte, a tag byte and two four-byte
 * arrays, and passes left to setAddress.
 */
package fota.packets;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class FotaCommitPacket extends RacePacket {

    private byte mode;
    private byte tag;

    private byte[] left;
    private byte[] right;

    public FotaCommitPacket(byte mode, byte tag, byte[] left, byte[] right) {
        super((byte) 90, 7190, null);

        this.tag = tag;
        this.left = left;
        this.right = right;
        this.mode = mode;

        byte[] payload = new byte[10];

        // Layout is mode, tag, then the first four bytes of left and of right; an array shorter
        // than four bytes makes arraycopy throw.
        payload[0] = this.mode;
        payload[1] = this.tag;

        System.arraycopy(this.left, 0, payload, 2, 4);
        System.arraycopy(this.right, 0, payload, 6, 4);

        setPayload(payload);

        setAddress(left);
    }

    public final byte getMode() {
        return mode;
    }
}
