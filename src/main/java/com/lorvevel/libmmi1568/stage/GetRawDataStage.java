/*
 * Requests a raw data block using command 0xE1E0 in an extended packet and hands the returned
 * bytes to the device. enqueueCommand registers the packet in cmdPackets under simpleName.
 * onResponseParsed reads a length from payload[6..7] and accepts only exactly 12 bytes.
 */
package com.lorvevel.libmmi1568.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1568.LorvevelMmiManager;

public class GetRawDataStage extends RaceStage {
    protected int commandId = 0xE1E0;
    protected AgentPartnerEnum partner = AgentPartnerEnum.AGENT;

    public GetRawDataStage(LorvevelMmiManager manager) {
        super(manager);
        this.simpleName = "";
    }

    @Override
    public final void enqueueCommand() {
        // The int 0xE1E0 is narrowed to a short, then written low byte first as {0xE0, 0xE1}.
        byte[] subCmdBytes = HexUtils.shortToLittleEndianBytes((short) commandId);
        RacePacket packet = buildExtendedPacket(subCmdBytes);
        cmdQueue.offer(packet);
        cmdPackets.put(simpleName, packet);
    }

    @Override
    public final void onResponseParsed(int raceId, byte[] payload, byte type, int totalLen) {
        short plLen = HexUtils.packShortBigEndian(payload[7], payload[6]);

        logger.d(simpleName, "resp length: " + plLen);
        RacePacket packet = cmdPackets.get(simpleName);

        // With plLen 12, bytes payload[8] through payload[19] are copied into data. Any other
        // length marks the packet NotSend without setting respSuccess or statusCode.
        if (plLen == 12) {
            byte[] data = new byte[plLen];
            System.arraycopy(payload, 8, data, 0, plLen);
            respSuccess = true;
            statusCode = 0;
            packet.setStatus(PacketStatusEnum.Success);
            device.notifyRawData(data);
        } else {
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
