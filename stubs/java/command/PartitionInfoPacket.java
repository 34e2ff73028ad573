// Replacement of the vendor SDK's FOTA partition query (missing from the tree): RACE 0x1C00.
package command;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class PartitionInfoPacket extends RacePacket {
    public PartitionInfoPacket(byte[] payload) {
        super((byte) 0x5A, 0x1C00, payload);
    }
}
