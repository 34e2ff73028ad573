// Replacement (missing from the tree): ByteSettingStage for the partner, the write wrapped in a relay frame (RACE 0x0D01).
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class ByteSettingRelayStage extends ByteSettingStage {
    public ByteSettingRelayStage(LorvevelMmiManager manager, byte code) {
        super(manager, code);
        this.relay = true;
        this.relayCommandId = 0x0A01;
    }

    @Override
    protected RacePacket beforeSend(RacePacket packet) {
        return wrapForRelay(packet);
    }
}
