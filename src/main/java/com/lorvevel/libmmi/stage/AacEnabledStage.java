/*
 * Sends the command id 0xf2e1 as a two-byte payload and reads a single flag from the reply: byte 8
 * equal to 1 is stored as true through setAacEnabled on the shared MmiEventC instance. Nothing is
 * reported to resultSink.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.MmiEventC;

public class AacEnabledStage extends MmiStage2 {
    protected int commandId;
    protected AgentPartnerEnum partnerType;
    public AacEnabledStage(LorvevelMmiManager manager)
    {
        super(manager);
        commandId = 0xf2e1;
        this.stageName = "MmiStageGetNV_AACEnabled";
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
        short length = HexUtils.packShortBigEndian(responsePacket[3], responsePacket[2]);
        logger.d(this.stageName, "resp length: " + length);
        RacePacket packet = this.packetMap.get(this.stageName);

        // Replies with a length under 5 stop here, before byte 8 is read, with result -1 and
        // status NotSend.
        if (length < 5) {
            this.success = false;
            result = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // Any byte other than 1, 0 included, stores false. The flag is stored before the success
        // fields are set.
        MmiEventC.getInstance().setAacEnabled(responsePacket[8] == 1);

        {
            // Once the length check passes, the stage always counts as successful, whatever the
            // flag value.
            this.success = true;
            result = 0;
            packet.setStatus(PacketStatusEnum.Success);
        }
    }
}
