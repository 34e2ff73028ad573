/*
 * Asks the device to check the integrity of the image in the storage type that the manager
 * reports, and logs the storage type the device sends back. sendPacket queues the packet and files
 * it under TAG in cmdPacketMap. onResponse reads it back by that key to set its status, so it
 * depends on sendPacket having run first.
 */
package com.lorvevel.libfota155x.stage.common;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

public class CheckIntegrityStage extends FotaStageWeights {


    public CheckIntegrityStage(FotaManagerBase fotaManagerBase) {
        super(fotaManagerBase);
        this.TAG = "00_CheckIntegrity";
        this.raceId = 7169;
        this.respType = 91;
        this.stageEnum = FotaStageEnum.CheckIntegrity;
    }


    // payload: storageType (1 byte)
    @Override
    public void sendPacket() {
        int raceId = this.raceId;

        byte storageType = this.fotaMgr.getStorageType();
        byte[] payload = new byte[1];
        payload[0] = storageType;

        RacePacket packet = new RacePacket((byte) 90, raceId, payload);

        this.cmdPacketQueue.offer(packet);
        this.cmdPacketMap.put(this.TAG, packet);
    }


    // response: status, then storageType at offset 7
    @Override
    public void onResponse(int raceId, byte[] payload, byte status, int length) {
        logger.d(this.TAG, "resp status: " + status);
        int loc = 7;
        RacePacket packet = this.cmdPacketMap.get(this.TAG);

        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            // On success, the byte at offset 7 is only logged and does not change the manager's
            // storage type.
            byte storageType = payload[loc];
            logger.d(this.TAG, "storageType:" + storageType);
        } else {
            // As in the other stages here, NotSend records that the command did not complete.
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
