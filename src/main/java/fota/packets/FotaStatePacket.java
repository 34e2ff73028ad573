/*
 * Wraps three caller bytes, in argument order, as the payload of a RacePacket built with the
 * two-argument super constructor.
 */
package fota.packets;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class FotaStatePacket extends RacePacket {

    public FotaStatePacket(byte first, byte second, byte third) {
        super((byte) 90, 1072);

        byte[] payload = new byte[]{first, second, third};
        setPayload(payload);
    }
}
