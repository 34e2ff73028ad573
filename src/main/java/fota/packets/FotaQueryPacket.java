/*
 * Builds a RacePacket with no arguments and a fixed one-byte payload of zero.
 */
package fota.packets;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class FotaQueryPacket extends RacePacket {

    public FotaQueryPacket() {
        super((byte) 91, 7193, new byte[]{0});
    }
}
