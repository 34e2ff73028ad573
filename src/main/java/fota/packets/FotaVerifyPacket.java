/*
 * Builds a nine-byte RacePacket payload from two four-byte words and a trailing flag, and passes
 * the first word to setAddress.
 */
package fota.packets;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class FotaVerifyPacket extends RacePacket {

    private byte[] firstWord;
    private byte[] secondWord;
    private byte flag;

    public FotaVerifyPacket (byte[] first, byte[] second, byte flag) {
        super((byte) 90, 7183, null);

        this.firstWord = first;
        this.secondWord = second;
        this.flag = flag;

        byte[] payload = new byte[9];

        // Bytes 0 to 3 and 4 to 7 copy the two words and byte 8 holds the flag; an array under
        // four bytes throws.
        System.arraycopy(this.firstWord, 0, payload, 0, 4);
        System.arraycopy(this.secondWord, 0, payload, 4, 4);
        payload[8] = this.flag;

        setPayload(payload);

        setAddress(first);
    }

    public final byte getFlag() {
        return flag;
    }
}
