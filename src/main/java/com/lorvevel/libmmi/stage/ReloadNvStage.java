/*
 * Sends race command 0x0A09 with the given key id as a two-byte payload. It forwards the reply's
 * status argument to resultSink.reloadNv before setting the outcome.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class ReloadNvStage extends MmiStage2 {
    protected short nvKeyId;

    /**
     * keyId is sent as given, through shortToLittleEndianBytes, with no range check.
     */
    public ReloadNvStage(LorvevelMmiManager manager, short keyId)  {
        super(manager);
        stageName = "MmiStageReloadNv";
        nvKeyId = keyId;
        raceCommandId = 0x0A09;
        responseId = 0x5b;
    }

    @Override
    public final void send() {
        byte[] payload = HexUtils.shortToLittleEndianBytes(nvKeyId);
        RacePacket packet = new RacePacket((byte)0x5a, raceCommandId, payload);
        this.packetQueue.offer(packet);
        this.packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int raceId, byte[] raceRsp, byte totalRspLen, int responseId) {
        logger.d(this.stageName, "MmiStageReloadNv " + (relay ? "Relay" : "") + " resp status: " + totalRspLen);
        RacePacket packet = this.packetMap.get(stageName);

        // reloadNv is called for every reply, failed ones included, with the PARTNER id when relay
        // is set and AGENT otherwise. This class never sets relay itself.
        resultSink.reloadNv((relay? AgentPartnerEnum.PARTNER: AgentPartnerEnum.AGENT).getId(), totalRspLen);

        // Zero status means success. Any other value marks the packet NotSend and leaves success
        // and result as they were.
        if(totalRspLen == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            this.success = true;
            this.result = 0;
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
