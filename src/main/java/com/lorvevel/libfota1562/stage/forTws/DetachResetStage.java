/*
 * Queues one relayed detach-reset request with no payload and marks the stage active.
 */
package com.lorvevel.libfota1562.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1562.FotaContext;
import com.lorvevel.libfota1562.stage.BaseFotaStage;

public class DetachResetStage extends BaseFotaStage {

    public DetachResetStage(FotaContext fotaContext) {
        super(fotaContext);
        stageName = "05_DetachResetRelay";
        respId = 0x0D01;
        respType = 0x5B;
        relayMarker = 0x1C05;
        relayType = (byte) 0x5B;
        relayMode = false;
    }

    @Override
    public final void prepareCommands() {
        RacePacket racePacket = new RacePacket((byte) 0x5A, relayMarker);
        onCmdSent(racePacket);
        stageActive = true;
    }

    @Override
    protected final void onCmdSent(RacePacket racePacket) {
        // The packet is only wrapped and queued, with no cmdPackets entry, unlike the other stages
        // here, and relayMode is false.
        racePacket = wrapPacket(racePacket);
        cmdQueue.offer(racePacket);
    }
}
