/*
 * Packs four arrays, in order, into a 16-byte RacePacket payload at offsets 0, 4, 8 and 12. The
 * second array also goes to setAddress and the fourth to setExtraData.
 */
package app.fota.command;

public class SetFotaKeysCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {

    private byte[] part0;
    private byte[] part1;
    private byte[] part2;
    private byte[] part3;

    public SetFotaKeysCommand(byte[] p0, byte[] p1, byte[] p2, byte[] p3) {
        super((byte)0x5A, (short)0x70F);
        part0 = p0;
        part1 = p1;
        part2 = p2;
        part3 = p3;
        // four 4-byte parts packed into one 16-byte payload
        byte[] packet = new byte[16];
        // Longer arrays are cut to four bytes, and null or shorter arrays make arraycopy throw.
        System.arraycopy(part0, 0, packet, 0, 4);
        System.arraycopy(part1, 0, packet, 4, 4);
        System.arraycopy(part2, 0, packet, 8, 4);
        System.arraycopy(part3, 0, packet, 12, 4);
        super.setPayload(packet);
        setAddress(part1);
        setExtraData(part3);

    }
}
