// Replacement (missing from the tree): RACE request 0x0E01 (suspend DSP), no payload, as SuspendDspStage's command id says.
package dsp;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class SuspendDspPacket extends RacePacket {
    public SuspendDspPacket() {
        super((byte) 0x5A, 0x0E01);
    }
}
