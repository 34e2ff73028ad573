/*
 * Sends the command id 0xe18c and copies a six-byte address from the reply into
 * resultSink.setBdAddress. Unlike the other two-byte-id stages, it reads the length from bytes 6
 * and 7, not bytes 2 and 3.
 */
package com.lorvevel.libmmi.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi.LorvevelMmiManager;

public class BdAddressStage extends MmiStage2 {
    protected int commandId;
    protected AgentPartnerEnum partnerType;
    public BdAddressStage(LorvevelMmiManager manager)
    {
        super(manager);
        commandId = 0xe18c;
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
        // Bytes 7 and 6 are combined with byte 7 passed first; a reply passes only if they encode
        // 6.
        short length = HexUtils.packShortBigEndian(responsePacket[7], responsePacket[6]);
        logger.d(this.stageName, "resp length: " + length);
        RacePacket packet = this.packetMap.get(this.stageName);

        // Any length other than exactly 6 leaves success and result untouched and only marks the
        // packet NotSend.
        if (length != 6) {
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        byte[] bdAddress = new byte[6];
        // The address occupies bytes 8 to 13, so the reply must hold at least 14 bytes.
        System.arraycopy(responsePacket,8,bdAddress,0,6);

        this.success = true;
        result = 0;
        packet.setStatus(PacketStatusEnum.Success);
        resultSink.setBdAddress(bdAddress);
    }
}
