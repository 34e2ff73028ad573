/*
 * Builds RacePackets that carry update bytes either as given or behind a two-byte sequence number.
 */
package fota.packets;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class FotaDataPacket extends RacePacket {

    public FotaDataPacket(byte[] fotaBytes) {
        super((byte) 90, 0xA01, fotaBytes);
    }

    public FotaDataPacket(int sequence, byte[] fotaBytes) {
        super((byte) 90, 0xA01, null);

        byte[] packet = new byte[fotaBytes.length + 2];
        // The sequence is stored low byte first, so 0x1234 becomes 0x34 then 0x12; bits above 16
        // are dropped.
        packet[0] = (byte) (sequence & 0xFF);
        packet[1] = (byte) (sequence >> 8 & 0xFF);
        System.arraycopy(fotaBytes, 0, packet, 2, fotaBytes.length);
        setPayload(packet);
    }
}
