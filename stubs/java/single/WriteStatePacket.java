// Replacement of the vendor SDK's FOTA state write (missing from the tree): RACE 0x1C06 with the two state bytes.
package single;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;

public class WriteStatePacket extends RacePacket {
    public WriteStatePacket(byte[] state) {
        super((byte) 0x5A, 0x1C06, state);
    }
}
