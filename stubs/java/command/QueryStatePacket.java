// Replacement of the vendor SDK's FOTA state query (missing from the tree): RACE 0x1C04, no payload.
package command;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class QueryStatePacket extends RacePacket {
    public QueryStatePacket() {
        super((byte) 0x5A, 0x1C04);
    }
}
