/*
 * Writes a 16-bit state value to the device and leaves the reply status to handleRespStatus in the
 * base class. Unlike the other stages here, onResponse does not look up the queued packet itself,
 * so sendPacket's entry in cmdPacketMap is used only by that shared handling, if at all.
 */
package com.lorvevel.libfota155x.stage.common;

import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

public class WriteStateStage extends FotaStageWeights {
    private int stateValue;

    public WriteStateStage(FotaManagerBase fotaManagerBase, int stateValue) {
        super(fotaManagerBase);
        this.TAG = "00_WriteState";
        this.raceId = 7174;
        this.respType = 91;
        this.stateValue = stateValue;
        this.stageEnum = FotaStageEnum.WriteState;
    }


    // payload: state as 2 bytes, little endian
    @Override
    public void sendPacket() {
        int raceId = this.raceId;

        int writeState = stateValue;

        byte[] payload = new byte[2];
        // Only the low 16 bits are sent, low byte first. A stateValue of 0x0211 goes out as 0x11,
        // 0x02, and any higher bits are dropped.
        payload[0] = (byte) (writeState & 0xff);
        payload[1] = (byte) (writeState >> 8 & 0xff);

        RacePacket packet = new RacePacket((byte) 90, raceId, payload);

        this.cmdPacketQueue.offer(packet);
        this.cmdPacketMap.put(this.TAG, packet);
    }

    @Override
    public void onResponse(int raceId, byte[] payload, byte status, int length) {
        logger.d(this.TAG, "resp status: " + status);
        handleRespStatus(status);
    }
}
