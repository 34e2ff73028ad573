/*
 * Sends the command id 0xe004 as a two-byte payload built by shortToLittleEndianBytes. If the
 * reply is long enough, it hands the reply to the shared MmiEventC instance to decode and reports
 * that instance to resultSink. send registers the packet under stageName in packetMap, so
 * onResponse can look it up and set its status.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.MmiEventC;

public class A2dpSinkLatencyStage extends MmiStage2 {
    protected int commandId;
    protected AgentPartnerEnum partnerType;
    public A2dpSinkLatencyStage(LorvevelMmiManager manager)
    {
        super(manager);
        commandId = 0xe004;
        this.stageName = "MmiStageGetNV_A2dpSinkLatency";
        partnerType = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void send() {
        // The (short) cast keeps the low 16 bits; 0xe004 becomes a negative short, but its two
        // bytes are unchanged.
        byte[] payload = HexUtils.shortToLittleEndianBytes((short)commandId);
        RacePacket packet = createPacket(payload);
        this.packetQueue.offer(packet);
        this.packetMap.put(this.stageName, packet);
    }

    @Override
    public final void onResponse(int cmdId, byte[] responsePacket, byte status, int responseId) {
        // The reply length is combined from bytes 3 and 2, in that argument order, so the reply
        // must hold at least four bytes.
        short length = HexUtils.packShortBigEndian(responsePacket[3], responsePacket[2]);
        logger.d(this.stageName, "resp length: " + length);
        RacePacket packet = this.packetMap.get(this.stageName);
        boolean isSuccess;

        // Replies shorter than 0x19 (25) are not decoded. The packet is marked NotSend rather than
        // Error, and result is -1.
        if (length < 0x19) {
            this.success = false;
            result = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }
        // The boolean returned by the shared decoder alone decides between Success and Error
        // below.
        isSuccess = MmiEventC.getInstance().parseA2dpSinkLatency(responsePacket);

        if(isSuccess)
        {
            this.success = true;
            result = 0;
            packet.setStatus(PacketStatusEnum.Success);
            // resultSink gets the id of partnerType, which the constructor sets to AGENT, and the
            // same MmiEventC singleton.
            this.resultSink.notifyA2dpSinkLatency(partnerType.getId(), MmiEventC.getInstance());
        }
        else
        {
            this.success = false;
            result = -1;
            packet.setStatus(PacketStatusEnum.Error);
        }
    }
}
