/*
 * Reads the device's current LE link and passes its address and address type to the manager. The
 * request carries no payload. Success is set only when the reply reports at least one link. A zero
 * status with no link leaves the packet status unchanged, and a payload shorter than 7 bytes
 * returns before any status is set.
 */
package com.lorvevel.libfota155x.stage.common;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

import java.util.Arrays;

public class GetLeLinkStatusStage extends FotaStageWeights {

    public GetLeLinkStatusStage(FotaManagerBase fotaManagerBase) {
        super(fotaManagerBase);
        this.TAG = "00_GetLeLinkStatus";
        this.raceId = 3282;
        this.respType = 0x5D;
        this.stageEnum = FotaStageEnum.GetLeLinkStatus;
    }


    @Override
    public void sendPacket() {
        int raceId = this.raceId;
        RacePacket packet = new RacePacket((byte) 90, raceId);

        this.cmdPacketQueue.offer(packet);
        this.cmdPacketMap.put(this.TAG, packet);
    }

    @Override
    public void onResponse(int raceId, byte[] payload, byte status, int length) {
        int loc = 7;
        logger.d(this.TAG, "resp status: " + status);
        if (payload.length < 7) {
            return;
        }
        RacePacket packet = this.cmdPacketMap.get(this.TAG);

        if (status == 0) {
            //(1)Number of LE Links, (6)Link address, (1)Link address type
            if (payload[loc] > 0) {
                // From offset 7 the layout is: the count byte, six address bytes at offsets 8 to
                // 13, then the type byte at offset 14.
                byte[] le_link_br_edr_address = Arrays.copyOfRange(payload, loc + 1, loc + 7);
                byte linkType = payload[loc + 7];

                this.fotaMgr.setLeLinkAddress(le_link_br_edr_address, linkType);
                packet.setStatus(PacketStatusEnum.Success);
            }
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
