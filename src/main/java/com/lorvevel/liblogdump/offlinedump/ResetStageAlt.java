/*
 * Sends the reset command as a relayed request. An inner packet of type 92 under relayRaceId is
 * built, wrapForRoute wraps it, and the wrapped packet is what is queued and stored under
 * simpleName. The constructor sets both the outer IDs and the relay IDs.
 */
package com.lorvevel.liblogdump.offlinedump;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;
import com.lorvevel.liblogdump.stage.RaceDumpStage;

public class ResetStageAlt extends RaceDumpStage {
    public ResetStageAlt(DumpManager session) {
        super(session);
        this.simpleName = "StageReset";
        raceId = 3329;
        respType = 93;
        relayRaceId = 7173;
        relayRaceType = 92;
        relayMode = true;

    }

    @Override
    public final void enqueueCommand() {
        RacePacket packet = new RacePacket((byte) 92,
                relayRaceId);

        /*-- Wrap the RACE packet ------------------*/
        packet = wrapForRoute(packet);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }
}
