// Replacement of the vendor SDK's power-mode request (missing from the tree): RACE 0x020D with the mode bytes.
package fotacmd;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class SwitchPowerModePacket extends RacePacket {
    public SwitchPowerModePacket(byte[] param) {
        super((byte) 0x5A, 0x020D, param);
    }
}
