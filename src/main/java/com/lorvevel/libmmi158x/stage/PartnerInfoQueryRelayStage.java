/*
 * Queries the partner's info record by relaying a 0x0A00 request for id 0x1003 inside a 0x0D01
 * packet. The reply is parsed the same way as the direct agent query: it needs a length field of
 * exactly 44, and two 20-byte fields from offset 8 become strings. Those strings go to resultSink
 * tagged PARTNER. The packet is stored in cmdPacketMap under stageName in enqueueCommand and
 * fetched there in processResponse, which therefore depends on it.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

import java.util.Arrays;

/**
 * Partner 信息查询阶段（Relay 版本）
 *
 * <p>通过 Relay 转发查询 Partner 设备信息，
 * 解析逻辑与 {@link AgentInfoQueryStage} 一致，
 * 使用 {@link AgentPartnerEnum#PARTNER} 作为目标标识。
 */
public class PartnerInfoQueryRelayStage extends RaceCommandStage {

    /**
     * The id placed in the first two payload bytes.
     */
    protected int requestId = 4099;   // 0x1003
    protected AgentPartnerEnum agentPartner;

    public PartnerInfoQueryRelayStage(MmiStageManager mgr) {
        super(mgr);
        // These are the outer relay command and response type, while extRaceId and extRaceType
        // describe the relayed read.
        this.raceId = 3329;           // 0x0D01
        this.respType = 93;           // 0x5D
        this.extRaceId = 2560;        // 0x0A00
        this.extRaceType = 91;        // 0x5B
        this.extendedFormat = true;
        // This is the tag passed to notifyInfo with the two strings.
        this.agentPartner = AgentPartnerEnum.PARTNER;
    }

    @Override
    public final void enqueueCommand() {
        byte[] idBytes = HexByteConverter.shortToLittleEndianBytes((short)requestId);

        // [requestId LE (2)] + [1000 LE (2)]
        byte[] waitTimeBytes = HexByteConverter.shortToLittleEndianBytes((short) 1000);
        // 0x1003 and 1000 give the four-byte payload.
        byte[] payload = new byte[]{idBytes[0], idBytes[1], waitTimeBytes[0], waitTimeBytes[1]};

        // The inner id is the literal 2560, the same value as extRaceId.
        RacePacket innerPacket = new RacePacket((byte) 90, 2560, payload);
        RacePacket sendPacket = wrapInRelay(innerPacket);
        cmdQueue.offer(sendPacket);
        cmdPacketMap.put(stageName, sendPacket);
    }

    @Override
    public final void processResponse(int resId, byte[] respData, byte  respStatus, int keyIndex) {
        // The length field is built from response bytes 3 and 2, with byte 3 passed first.
        short length = HexByteConverter.packShortBigEndian(respData[3], respData[2]);
        logger.d(stageName, "resp length: " + length);

        RacePacket cmd = cmdPacketMap.get(stageName);
        // Only a length of exactly 0x2C (44) continues; any other value ends as NotSend with
        // statusCode -1.
        if (length != 0x2C) {
            cmd.setStatus(PacketStatusEnum.NotSend);
            respStatusSuccess = false;
            statusCode = -1;
            return;
        }

        if (length > 40) {
            final int macByteStart = 8;
            // This takes bytes 8–27 and then bytes 28–47; copyOfRange pads with zeros if respData
            // ends sooner.
            byte[] mac1Bytes = Arrays.copyOfRange(respData, macByteStart, macByteStart + 20);
            byte[] mac2Bytes = Arrays.copyOfRange(respData, macByteStart + 20, macByteStart + 40);

            String mac1 = HexByteConverter.bytesToPrintableString(mac1Bytes);
            String mac2 = HexByteConverter.bytesToPrintableString(mac2Bytes);
            respStatusSuccess = true;
            statusCode = 0;
            cmd.setStatus(PacketStatusEnum.Success);
            // The stage's PARTNER tag travels with the two strings so listeners can tell this
            // result from the agent's.
            resultSink.notifyInfo(agentPartner, mac1, mac2);
        } else {
            cmd.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
