// Replacement (missing from the tree): SetPeerKeyMapStage sent to the partner, its NV write wrapped in a relay frame (RACE 0x0D01).
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class RelaySetPeerKeyMapStage extends SetPeerKeyMapStage {
    public RelaySetPeerKeyMapStage(LorvevelMmiManager manager) {
        super(manager);
        this.relay = true;
        this.relayCommandId = 0x0A01;
        this.stageName = "MmiStageRelaySetPeerKeyMap";
    }

    @Override
    protected RacePacket beforeSend(RacePacket packet) {
        return wrapForRelay(packet);
    }
}
