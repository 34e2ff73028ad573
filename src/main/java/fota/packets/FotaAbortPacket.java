/*
 * Builds a fixed RacePacket whose two-byte payload is zero followed by the caller's error code.
 */
package fota.packets;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class FotaAbortPacket extends RacePacket {

    public FotaAbortPacket(byte errorCode) {
        super((byte) 93, 7193, new byte[]{0, errorCode});
    }
}
