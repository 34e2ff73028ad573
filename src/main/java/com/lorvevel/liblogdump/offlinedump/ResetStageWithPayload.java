/*
 * Queues one reset-style command under ID 4353 with a fixed two-byte payload, using respType as
 * the packet type. There is no onResponse override, so reply handling is inherited.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class ResetStageWithPayload extends RaceDumpStage {
    public ResetStageWithPayload(DumpManager session) {
        super(session);
        this.simpleName = "StageReset";
        raceId = 4353;
        respType = 92;
        relayMode = false;

    }

    @Override
    public final void enqueueCommand() {
        byte[] payload = {0x19,0x00};
        RacePacket packet = new RacePacket(respType,
                4353, payload);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }
}
