/*
 * Sends one request with command id 1794 and a one-byte payload of UNLOCK_PARAM (zero), and passes
 * the response status to handleStatus.
 */
package com.lorvevel.libfota155x.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

public class UnlockStage extends FotaStageWeights {
    static final  byte UNLOCK_PARAM = 0x00;
    public UnlockStage(FotaManagerBase scrollFadeFactor) {
        super(scrollFadeFactor);

        // No stage value is set here, unlike the erase, query and start stages, so it keeps
        // whatever the base constructor leaves.
        stageName = "10_Unlock";
        commandId = 1794;
        expectedResponse = 91;
    }
    @Override
    public final void onResponse(int i, byte[] raceData, byte status, int offset) {
        logger.d(stageName, "resp status: " + status);
        handleStatus(status);
    }

    @Override
    public final void buildRequest() {
        RacePacket packet = new RacePacket((byte) 90, commandId,new byte[]{UNLOCK_PARAM});
        queue.offer(packet);
        packets.put(stageName, packet);
    }
}
