// Replacement (missing from the tree): RACE request 0x0A01 writing a whole NV key: key id (little endian) then the data.
package nvkey;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class WriteFullKeyPacket extends RacePacket {
    public WriteFullKeyPacket(int keyId, byte[] data) {
        super((byte) 0x5A, 0x0A01, payload(keyId, data));
    }

    private static byte[] payload(int keyId, byte[] data) {
        byte[] out = new byte[2 + data.length];
        out[0] = (byte) keyId;
        out[1] = (byte) (keyId >> 8);
        System.arraycopy(data, 0, out, 2, data.length);
        return out;
    }
}
