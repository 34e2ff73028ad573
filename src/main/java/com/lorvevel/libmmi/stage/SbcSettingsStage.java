/*
 * Sends the command id 0xf502 as a two-byte payload and passes a long enough reply to
 * parseSbcSettings on the shared MmiEventC instance. The parser's boolean sets success, result and
 * the packet status; nothing is reported to resultSink.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.MmiEventC;

public class SbcSettingsStage extends MmiStage2 {
    protected int commandId;
    protected AgentPartnerEnum partnerType;
    public SbcSettingsStage(LorvevelMmiManager manager)
    {
        super(manager);
        commandId = 0xf502;
        this.stageName = "MmiStageGetNV_SBCSettings";
        partnerType = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void send() {
        byte[] payload = HexUtils.shortToLittleEndianBytes((short)commandId);
        RacePacket packet = createPacket(payload);
        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void onResponse(int cmdId, byte[] responsePacket, byte status, int responseId) {
        // The length is combined from bytes 3 and 2, byte 3 passed first.
        short length = HexUtils.packShortBigEndian(responsePacket[3], responsePacket[2]);
        logger.d(this.stageName, "resp length: " + length);
        RacePacket packet = this.packetMap.get(this.stageName);
        boolean isSuccess;

        // Replies with a length under 6 return here. Unlike the other settings stages, success and
        // result are not touched; only the packet is marked NotSend.
        if (length < 6) {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }
        isSuccess = MmiEventC.getInstance().parseSbcSettings(responsePacket);

        if(isSuccess)
        {
            this.success = true;
            result = 0;
            packet.setStatus(PacketStatusEnum.Success);
        }
        else
        {
            // A false return from the parser gives status Error and result -1, distinct from the
            // NotSend of a short reply.
            this.success = false;
            result = -1;
            packet.setStatus(PacketStatusEnum.Error);
        }
    }

}
