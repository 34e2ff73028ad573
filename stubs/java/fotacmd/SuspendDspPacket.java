// Replacement of the vendor SDK's DSP suspend request (missing from the tree): RACE 0x0E01, no payload.
package fotacmd;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class SuspendDspPacket extends RacePacket {
    public SuspendDspPacket() {
        super((byte) 0x5A, 0x0E01);
    }
}
