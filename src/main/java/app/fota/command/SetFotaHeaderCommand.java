/*
 * Packs a mode byte, four 4-byte arrays and a flags byte into one 18-byte RacePacket payload. The
 * second array also goes to setAddress and the fourth to setExtraData.
 */
package app.fota.command;

public class SetFotaHeaderCommand extends com.lorvevel.libfota1568.RaceCommand.packet.RacePacket {

    private byte mode;
    private byte[] part0;
    private byte[] part1;
    private byte flags;
    private byte[] part2;
    private byte[] part3;

    public SetFotaHeaderCommand(byte mode, byte[] p0, byte[] p1, byte flag, byte[] p2, byte[] p3) {
        super((byte)0x5A, (short)0x0432);
        this.mode = mode;
        part0 = p0;
        part1 = p1;
        flags = flag;
        part2 = p2;
        part3 = p3;
        // 18-byte payload: mode, 4 bytes, 4 bytes, flags, 4 bytes, 4 bytes
        byte[] packet = new byte[18];
        packet[0] = mode;
        // Only the first four bytes of each array are copied, so a null array or one shorter than
        // four bytes makes arraycopy throw.
        System.arraycopy(part0, 0, packet, 1, 4);
        System.arraycopy(part1, 0, packet, 5, 4);
        packet[9] = flags;
        System.arraycopy(part2, 0, packet, 10, 4);
        System.arraycopy(part3, 0, packet, 14, 4);
        super.setPayload(packet);
        setAddress(part1);
        setExtraData(part3);
    }
}
