/*
 * Sends the command id 0xf501 as a two-byte payload and passes a long enough reply to
 * parseAacSettings on the shared MmiEventC instance. That call's boolean sets success, result and
 * the packet status. The packet stored in packetMap under stageName by send is the one whose
 * status onResponse updates.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.MmiEventC;

public class AacSettingsStage extends MmiStage2 {
    protected int commandId;
    protected AgentPartnerEnum partnerType;
    public AacSettingsStage(LorvevelMmiManager manager)
    {
        super(manager);
        commandId = 0xf501;
        this.stageName = "MmiStageGetNV_AACSettings";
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

        // The minimum length here is 9. A shorter reply gets NotSend and result -1 instead of
        // Error, and is never decoded.
        if (length < 9) {
            this.success = false;
            result = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }
        // Nothing is passed to resultSink in either branch; the decoded values stay with the
        // MmiEventC singleton.
        isSuccess = MmiEventC.getInstance().parseAacSettings(responsePacket);

        if(isSuccess)
        {
            this.success = true;
            result = 0;
            packet.setStatus(PacketStatusEnum.Success);
        }
        else
        {
            this.success = false;
            result = -1;
            packet.setStatus(PacketStatusEnum.Error);
        }
    }

}
