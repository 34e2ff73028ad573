/*
 * Queues one fixed packet with type byte 0x5C and id 0x1E07 under the key "StageAssert" and
 * ignores its response, so only the base class's handleResp sets the stage's status.
 */
package com.lorvevel.liblogdump.stage;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.liblogdump.DumpManager;

public class AssertStage extends RaceDumpStage {

    String stageName = "StageAssert";

    public AssertStage(DumpManager host) {
        super(host);
        raceId = 0x1E07;
        respType = (byte) 0x5C;
    }

    @Override
    public void onResponse(int packetRaceType, byte[] rawPacket, byte statusCode, int packetType) {

    }

    @Override
    public final void enqueueCommand() {
        RacePacket packet = new RacePacket((byte) 0x5C, raceId);
        cmdQueue.offer(packet);
        cmdPackets.put(stageName, packet);
    }
}
