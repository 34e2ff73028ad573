// Replacement (missing from the tree): RACE request 0x0E02 (resume DSP), no payload, as ResumeDspStage's command id says.
package dsp;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class ResumeDspPacket extends RacePacket {
    public ResumeDspPacket() {
        super((byte) 0x5A, 0x0E02);
    }
}
