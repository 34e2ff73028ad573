// Replacement of the vendor SDK's NV write request (missing from the tree): RACE 0x0A01, the NV key (two bytes, low first), then its value.
package nvcmd;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class WriteNvPacket extends RacePacket {
    public WriteNvPacket(int nvId, byte[] nvData) {
        super((byte) 0x5A, 0x0A01);
        byte[] payload = new byte[2 + nvData.length];
        payload[0] = (byte) nvId;
        payload[1] = (byte) (nvId >> 8);
        System.arraycopy(nvData, 0, payload, 2, nvData.length);
        setPayload(payload);
    }
}
