/*
 * Sends a cancel command for a firmware update and handles the device's reply. sendPacket queues
 * one packet and stores it in cmdPacketMap under TAG. onResponse looks the packet up by that same
 * key, so sendPacket must run first. A zero status marks the packet Success, switches retry mode
 * off and reports USER_CANCELLED to the listener. Any other status leaves the packet as NotSend.
 */
package com.lorvevel.libfota155x.stage.common;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota155x.FotaManagerBase;
import com.lorvevel.libfota155x.constant.FotaErrorEnum;
import com.lorvevel.libfota155x.constant.FotaStageEnum;
import com.lorvevel.libfota155x.stage.FotaStageWeights;

public class CancelStage extends FotaStageWeights {
    private boolean forced;
    private byte subMode;

    public CancelStage(FotaManagerBase fotaManagerBase, boolean forced, byte subMode) {
        super(fotaManagerBase);
        this.TAG = "00_Cancel";
        this.raceId = 7171;
        this.respType = 0x5B;
        this.forced = forced;
        this.subMode = subMode;
        this.stageEnum = FotaStageEnum.Cancel;
        this.respTimeout = 3000;
    }

    // payload: 7, cancel mode (forced ? 3 : 1), subMode
    @Override
    public void sendPacket() {

        byte[] payload = new byte[1 + 1 + 1];
        payload[0] = 7;
        payload[1] = (this.forced) ? (byte) 0x03 : (byte) 0x01;
        payload[2] = subMode;

        RacePacket packet = new RacePacket((byte) 90, 7171, payload);

        this.cmdPacketQueue.offer(packet);
        this.cmdPacketMap.put(this.TAG, packet);
    }

    @Override
    public void onResponse(int raceId, byte[] payload, byte status, int length) {

        logger.d(this.TAG, "resp status: " + status);
        RacePacket packet = this.cmdPacketMap.get(this.TAG);

        if (status == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            // setRetryMode is called on the RacePacket class rather than on this packet, so
            // turning it off here is a class-wide setting.
            RacePacket.setRetryMode(false);
            listener.notifyError(FotaStageEnum.None, FotaErrorEnum.USER_CANCELLED);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
