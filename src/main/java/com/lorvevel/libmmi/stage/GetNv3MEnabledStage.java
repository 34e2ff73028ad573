/*
 * Stage that sends one request packet built from commandId and, on the reply, stores whether the
 * byte at apiID[8] equals 1 in the shared MmiEventC instance. sendRequest must run before
 * onResponse, which fetches the same packet by stageName and marks it Success or NotSend.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;
import com.lorvevel.libmmi.model.MmiEventC;
import app.util.bytes.HexUtils;

public class GetNv3MEnabledStage extends MmiStage2 {
    protected int commandId = 62182;
    protected AgentPartnerEnum agentPartner;

    public GetNv3MEnabledStage(LorvevelMmiManager delegate) {
        super(delegate);
        stageName = "MmiStageGetNV_3MEnabled";
        agentPartner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void sendRequest() {
        RacePacket packet = createPacket(HexUtils.shortToLittleEndianBytes((short) commandId));
        packetQueue.offer(packet);
        // Kept under stageName so onResponse can fetch the same packet and set its
        // status.
        packetMap.put(stageName, packet);
    }

    @Override
    public final void onResponse(int chipID, byte[] apiID, byte event_id, int event_len) {
        // The reply length is built from apiID bytes 3 and 2, with byte 3 passed first.
        final short length = HexUtils.packShortBigEndian(apiID[3], apiID[2]);
        logger.d(stageName, "resp length: " + length);
        RacePacket packet = packetMap.get(stageName);
        // A length of 5 or more counts as success with resultCode 0; a length of 4 or less gives
        // false and -1.
        if (length >= 5) {
            MmiEventC.getInstance().setEnabled(apiID[8] == 1);
            success = true;
            resultCode = 0;
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            success = false;
            resultCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
