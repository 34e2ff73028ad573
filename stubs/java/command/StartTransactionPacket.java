// Replacement of the vendor SDK's FOTA start-transaction request (missing from the tree): RACE 0x1C0A, no payload.
package command;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class StartTransactionPacket extends RacePacket {
    public StartTransactionPacket() {
        super((byte) 0x5A, 0x1C0A);
    }
}
