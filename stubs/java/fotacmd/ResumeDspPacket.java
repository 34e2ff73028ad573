// Replacement of the vendor SDK's DSP resume request (missing from the tree): RACE 0x0E02, no payload.
package fotacmd;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ResumeDspPacket extends RacePacket {
    public ResumeDspPacket() {
        super((byte) 0x5A, 0x0E02);
    }
}
