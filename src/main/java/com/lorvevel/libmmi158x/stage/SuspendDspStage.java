/*
 * Sends raceId with no payload and without relay wrapping. On any reply it marks the stored packet
 * successful and forwards status to resultSink.
 */
package com.lorvevel.libmmi158x.stage;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;

public class SuspendDspStage extends RaceCommandStage {

    public SuspendDspStage(MmiStageManager manager) {
        super(manager);

        raceId = 3585;
        stageName = "MmiStageSuspendDsp";
    }

    @Override
    public final void enqueueCommand() {

        // Stored under stageName so processResponse can fetch it; enqueuing again replaces the
        // earlier map entry.
        RacePacket pkt = new RacePacket((byte) 90, raceId, null);
        cmdQueue.offer(pkt);
        cmdPacketMap.put(stageName, pkt);
    }

    @Override
    public final void processResponse(int raceId, byte[] bytes, byte status, int statusCode) {

        // 取得回應長度
        short statusVal = HexUtils.packShortBigEndian(bytes[3], bytes[2]);
        logger.d(stageName, "resp length: " + statusVal);

        // 取出對應的 RacePacket 物件
        RacePacket packet = cmdPacketMap.get(stageName);

        // 設置成功狀態
        this.respStatusSuccess = true;
        this.statusCode = 0;
        packet.setStatus(PacketStatusEnum.Success);

        // Picks PARTNER when extendedFormat is true and AGENT otherwise. This constructor never
        // sets extendedFormat, so the choice rests on the inherited value.
        resultSink.notifyFlagChanged((extendedFormat ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), status);
    }
}
