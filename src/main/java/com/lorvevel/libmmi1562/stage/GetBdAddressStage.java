/*
 * Reads a stored record by its key and hands a 12-byte block from the reply to the listener.
 * sendRequest encodes nvKeyId as two little-endian bytes, queues the packet and files it in
 * pending under stageName. onResponse fetches that same packet back by stageName and marks it
 * Success or NotSend according to the reported length.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import app.util.bytes.HexUtils;

public class GetBdAddressStage extends MmiStage {
    protected int nvKeyId = 57824;
    protected AgentPartnerEnum agentPartner = AgentPartnerEnum.AGENT;

    public GetBdAddressStage(MmiManager mgr) {
        super(mgr);
    }

    @Override
    public final void sendRequest() {
        byte[] payload = HexUtils.shortToLittleEndianBytes((short)nvKeyId);
        RacePacket packet = createPacket(payload);
        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        // The length comes from bytes 6 and 7, and the copied data starts right after them at
        // index 8.
        short nvkeyPayloadLength = HexUtils.packShortBigEndian(data[7], data[6]);
        logger.d(stageName, "resp length: " + nvkeyPayloadLength);
        RacePacket packet = pending.get(stageName);
        // Only a length of exactly 12 counts. Any other length marks the packet NotSend and leaves
        // success and result as they were.
        if (nvkeyPayloadLength == 12) {
            byte[] bdAddress = new byte[nvkeyPayloadLength];
            System.arraycopy(data, 8, bdAddress, 0, bdAddress.length);

            this.success = true;
            this.result = 0;

            packet.setStatus(PacketStatusEnum.Success);
            listener.onBdAddress(bdAddress);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
