/*
 * Asks the device for its own info record by sending request id 0x1003 as a two-byte little-endian
 * payload. When the reply's length field reads 44, it cuts two 20-byte fields from offset 8 into
 * printable strings and passes them to resultSink tagged AGENT. enqueueCommand stores the sent
 * packet in cmdPacketMap under stageName, and processResponse reads it back from there to set its
 * status, so enqueueCommand must run first.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

import java.util.Arrays;

/**
 * 代理方信息查询阶段
 *
 * 查询 Agent 设备信息
 * 与 {@link PartnerInfoQueryRelayStage} 对应，后者通过 Relay 查询 Partner 信息
 */
public class AgentInfoQueryStage extends RaceCommandStage {

    /**
     * Cast to short before encoding, so only the low 16 bits go out; 0x1003 becomes the bytes
     * 0x03, 0x10 if the converter writes the low byte first.
     */
    protected int requestId = 4099;   // 0x1003
    protected AgentPartnerEnum agentPartner = AgentPartnerEnum.AGENT;

    public AgentInfoQueryStage(MmiStageManager mgr) {
        super(mgr);
    }

    @Override
    public final void enqueueCommand() {
        byte[] idBytes = HexByteConverter.shortToLittleEndianBytes((short)requestId);
        RacePacket sendPacket = buildCommandPacket(idBytes);
        cmdQueue.offer(sendPacket);
        cmdPacketMap.put(stageName, sendPacket);
    }

    @Override
    public final void processResponse(int resId, byte[] respData, byte  respStatus, int keyIndex) {
        // The length field comes from response bytes 3 and 2, with byte 3 passed first; it is only
        // checked, never used to size the copies below.
        short length = HexByteConverter.packShortBigEndian(respData[3], respData[2]);
        logger.d(stageName, "resp length: " + length);

        RacePacket cmd = cmdPacketMap.get(stageName);
        // A reply whose length is anything other than exactly 0x2C (44) marks the packet NotSend,
        // clears respStatusSuccess and sets statusCode to -1.
        if (length != 0x2C) {
            cmd.setStatus(PacketStatusEnum.NotSend);
            respStatusSuccess = false;
            statusCode = -1;
            return;
        }

        if (length > 40) {
            final int macByteStart = 8;
            // This takes bytes 8–27 and then bytes 28–47; Arrays.copyOfRange zero-fills any part
            // that runs past the end of respData.
            byte[] mac1Bytes = Arrays.copyOfRange(respData, macByteStart, macByteStart + 20);
            byte[] mac2Bytes = Arrays.copyOfRange(respData, macByteStart + 20, macByteStart + 40);

            String mac1 = HexByteConverter.bytesToPrintableString(mac1Bytes);
            String mac2 = HexByteConverter.bytesToPrintableString(mac2Bytes);
            respStatusSuccess = true;
            statusCode = 0;
            cmd.setStatus(PacketStatusEnum.Success);
            resultSink.notifyInfo(agentPartner, mac1, mac2);
        } else {
            // not enough data
            cmd.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
