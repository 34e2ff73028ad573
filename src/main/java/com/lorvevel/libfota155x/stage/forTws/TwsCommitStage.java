/*
 * Builds and tracks the one commit request of the TWS stage. genRacePackets queues a single packet
 * and stores it in packetMap under stageTag, handleResp marks that packet according to the result
 * status, and isRespStatusSuccess arms a response timer while a disconnect is awaited.
 */
package com.lorvevel.libfota155x.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaDualActionEnum;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

public class TwsCommitStage extends FotaStageWeights {

    public TwsCommitStage(FotaManagerBase base) {
        super(base);

        this.stageTag = "29_TwsCommit";
        this.commandId = 7185;
        this.subCommand = (byte)0x5b;       //91
        this.stageEnum = FotaStageEnum.TwsCommit;
        this.timeoutMs = 15000;
    }
    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 0x5a, commandId, null);       //90
        queue.offer(packet);
        // The packet is keyed by stageTag so handleResp can retrieve the same packet.
        packetMap.put(stageTag, packet);
    }

    @Override
    public final void handleResp(int cmdId, byte[] payload, byte resultStatus, int racePktLen) {
        logger.d(stageTag, "resp status: " + resultStatus);

        RacePacket packet = packetMap.get(stageTag);
        // Status 0 marks the packet Success and signals FotaComplete to the dual-action handler.
        // Any other status resets the packet to NotSend with COMMIT_FAIL, without setting failed.
        if (resultStatus == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            dualActionHandler.notifyDualAction(FotaDualActionEnum.FotaComplete);
        }else {
            packet.setStatus(PacketStatusEnum.NotSend);
            errorCode = FotaErrorEnum.COMMIT_FAIL;
        }
    }

    @Override
    public final boolean isRespStatusSuccess() {
        // This always returns false. With waitForDisconnect set, it starts a timeoutMs (15000 ms)
        // timer and presets COMMIT_FAIL for that wait.
        if(waitForDisconnect){
            logger.d(stageTag, "wait for Disconnected event with timeout 15 sec");
            manager.startRspTimer(timeoutMs);
            errorCode = FotaErrorEnum.COMMIT_FAIL;
        }
        return false;
    }


}
