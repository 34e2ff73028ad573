/*
 * Builds and tracks the one request of the role-switch stage. genRacePackets queues a single
 * packet and stores it in packetMap under stageTag, handleResp looks that packet up to record the
 * reply, and isRespStatusSuccess arms a response timer while a disconnect is awaited.
 */
package com.lorvevel.libfota155x.stage.forTws;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

public class RoleSwitchStage extends FotaStageWeights {

    public RoleSwitchStage(FotaManagerBase base) {
        super(base);
        this.stageTag = "29_RoleSwitch";
        this.commandId = 3287;
        this.subCommand = (byte)0x5d;       //93
        this.stageEnum = FotaStageEnum.RoleSwitch;
        this.timeoutMs = 15000;
    }

    @Override
    public final void genRacePackets() {
        RacePacket packet = new RacePacket((byte) 0x5a, commandId, null);       //90
        queue.offer(packet);
        // The packet is keyed by stageTag so handleResp can fetch this same packet, and handleResp
        // expects the entry to be present.
        packetMap.put(stageTag, packet);
    }

    @Override
    public final void handleResp(int cmdId, byte[] payload, byte resultStatus, int racePktLen) {
        logger.d(stageTag, "resp status: " + resultStatus);
        // Any nonzero status flags the stage failed with RHO_FAIL, yet the packet is still marked
        // Success below.
        if (resultStatus != 0) {
            failed = true;
            errorCode = FotaErrorEnum.RHO_FAIL;
        }
        RacePacket packet = packetMap.get(stageTag);
        // the packet may already be marked successful; only set the status once
        if (packet.getStatus() == PacketStatusEnum.Success) {
            return;
        }
        packet.setStatus(PacketStatusEnum.Success);
    }

    @Override
    public final boolean isRespStatusSuccess() {
        // This always returns false. Only when waitForDisconnect is set does it start a timeoutMs
        // (15000 ms) timer and preset RHO_FAIL as the error for that wait.
        if(waitForDisconnect){
            logger.d(stageTag, "wait for Disconnected event with timeout 15 sec");
            manager.startRspTimer(timeoutMs);
            errorCode = FotaErrorEnum.RHO_FAIL;
        }
        return false;
    }

}
