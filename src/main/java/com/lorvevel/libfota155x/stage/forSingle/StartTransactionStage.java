/*
 * Sends one request with command id 7178 and no payload, and passes the response status to
 * handleStatus without reading the response body.
 */
package com.lorvevel.libfota155x.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

public class StartTransactionStage extends FotaStageWeights {

    public StartTransactionStage(FotaManagerBase fotaManagerNew) {
        super(fotaManagerNew);
        stageName = "11_StartTranscation";
        commandId = 7178;
        expectedResponse = 91;
        stage = FotaStageEnum.StartTranscation;
    }

    @Override
    public final void onResponse(int i, byte[] raceData, byte status, int offset) {
        logger.d(stageName, "resp status: " + status);
        handleStatus(status);
    }

    @Override
    public final void buildRequest() {
        RacePacket packet = new RacePacket((byte) 90, commandId, null);
        queue.offer(packet);
        // This stage builds just one packet, stored under its stage name.
        packets.put(stageName, packet);
    }
}
