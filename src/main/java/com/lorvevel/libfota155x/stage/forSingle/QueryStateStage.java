/*
 * Sends a single request with no payload to read the device state; on a zero status, two bytes of
 * the reply go to the manager through setFotaState. The packet is stored under stageName, so
 * buildRequest must run before onResponse can find it.
 */
package com.lorvevel.libfota155x.stage.forSingle;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

public class QueryStateStage extends FotaStageWeights {
    public QueryStateStage(FotaManagerBase scrollFadeFactor) {
        super(scrollFadeFactor);
        stageName = "10_QueryState";
        commandId = 7172;
        expectedResponse = 91;
        stage = FotaStageEnum.QueryState;
    }
    @Override
    public final void onResponse(int i, byte[] raceData, byte status, int offset) {
        logger.d(stageName, "resp status: " + status);
        RacePacket p = packets.get(stageName);
        // Any non-zero status marks the packet NotSend and leaves the stored state untouched.
        if (status == 0) {
            // Two state bytes follow the response header
            byte[] full = {raceData[7], raceData[8]};
            super.scrollFadeFactor.setFotaState(full);
            p.setStatus(PacketStatusEnum.Success);
        } else {
            p.setStatus(PacketStatusEnum.NotSend);
        }
    }

    @Override
    public final void buildRequest() {
        RacePacket packet = new RacePacket((byte) 90, commandId, null);
        queue.offer(packet);
        packets.put(stageName, packet);
    }
}
