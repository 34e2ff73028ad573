/*
 * Sends the command extRaceId with no payload, wrapped by wrapInRelay into an outer packet. On
 * reply it marks the stored packet successful and notifies resultSink with the PARTNER id, because
 * this constructor sets extendedFormat.
 */
package com.lorvevel.libmmi158x.stage;

import app.util.bytes.HexUtils;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;

public class SuspendDspRelayStage extends RaceCommandStage {

    public SuspendDspRelayStage(MmiStageManager manager) {
        super(manager);

        // raceId is the id of the outer relay packet, and extRaceId is the inner command, the same
        // id that SuspendDspStage sends unwrapped.
        this.raceId = 3329;
        this.respType = 93;
        this.extRaceId = 3585;
        this.extRaceType = 91;
        this.extendedFormat = true;
        stageName = "MmiStageSuspendDspRelay";
    }

    @Override
    public final void enqueueCommand() {

        // 要 relay 的指令
        RacePacket originalPacket = new RacePacket((byte) 90, extRaceId, null);

        // 接著建立真正要送出去的 relay CMD（外層封包）
        RacePacket wrappedPacket = wrapInRelay(originalPacket);
        // The same packet goes on the send queue and into cmdPacketMap under stageName, which
        // processResponse uses to find it again.
        cmdQueue.offer(wrappedPacket);
        cmdPacketMap.put(stageName, wrappedPacket);
    }

    @Override
    public final void processResponse(int raceId, byte[] bytes, byte status, int statusCode) {

        // 取得回應長度
        short statusVal = HexUtils.packShortBigEndian(bytes[3], bytes[2]);
        // bytes needs at least 4 entries. The length read from bytes 2 and 3 is only logged, and
        // success is set whatever status or statusCode arrive.
        logger.d(stageName, "resp length: " + statusVal);

        // 取出對應的 RacePacket 物件
        RacePacket packet = cmdPacketMap.get(stageName);

        // 設置成功狀態
        this.respStatusSuccess = true;
        this.statusCode = 0;
        packet.setStatus(PacketStatusEnum.Success);

        resultSink.notifyFlagChanged((extendedFormat ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(), status);
    }
}
