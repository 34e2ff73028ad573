/*
 * Queues a single reset command and overrides only enqueueCommand, so reply handling comes from
 * RaceDumpStage.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class ResetStage extends RaceDumpStage {
    public ResetStage(DumpManager session) {
        super(session);
        this.simpleName = "StageReset";
        raceId = 7173;
        respType = 92;
        relayMode = false;
    }

    @Override
    public final void enqueueCommand() {
        // respType also serves as the packet type here, so changing respType changes the command
        // that is sent.
        RacePacket packet = new RacePacket(respType,
                7173);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }
}
