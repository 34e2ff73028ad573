// Replacement of the vendor SDK's FOTA unlock request (missing from the tree): RACE 0x0702.
package command;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class UnlockPacket extends RacePacket {
    public UnlockPacket(byte[] payload) {
        super((byte) 0x5A, 0x0702, payload);
    }
}
