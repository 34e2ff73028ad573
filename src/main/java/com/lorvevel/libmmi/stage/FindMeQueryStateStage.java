/*
 * Sends race command 0x2c00 with no payload. When the third response argument is zero, it passes
 * byte 7 of the reply to resultSink.setFindMeState.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class FindMeQueryStateStage extends MmiStage2 {

    public FindMeQueryStateStage(LorvevelMmiManager manager)  {
        super(manager);
        raceCommandId = 0x2c00;
        responseId = 0x5b;
    }

    @Override
    public final void send() {
        RacePacket packet = new RacePacket((byte)0x5a, raceCommandId);
        packetQueue.offer(packet);
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int raceId, byte[] raceRsp, byte totalRspLen, int responseId) {
        // The third parameter is treated as a status, and only zero counts as success.
        logger.d(this.stageName, "RACE_FIND_ME_QUERY_STATE resp status: " + totalRspLen);

        RacePacket packet = this.packetMap.get(stageName);
        // This class never sets success or result; only the packet status changes.
        if(totalRspLen == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            // Byte 7 is sign-extended to int and cast back, so its bit pattern is kept.
            int state = raceRsp[7];
            resultSink.setFindMeState((byte)state);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
