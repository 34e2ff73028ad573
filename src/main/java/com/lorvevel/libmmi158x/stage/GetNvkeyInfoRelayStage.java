/*
 * Reads any NV key on the partner side by relaying a 0x0A0C read inside a 0x0D01 packet. The key
 * id is given at construction. The reply must echo the same key id and carry a data length that
 * fits, and the data bytes then go to resultSink under the PARTNER id. enqueueCommand records the
 * outer packet in cmdPacketMap under stageName, which processResponse reads back, so the two must
 * run in that order.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

import java.io.ByteArrayOutputStream;

/**
 * NVKEY 通用查询阶段（Relay 版本）
 *
 * 读取指定 NVKEY ID 的信息（长度 + 数据）。
 * 这是一个参数化阶段，可以查询任意 NVKEY ID。
 */
public class GetNvkeyInfoRelayStage extends RaceCommandStage {

    /**
     * The key requested and also the value the echoed id in the reply must equal; it is stored as
     * a short, so keys above 0x7FFF are negative.
     */
    protected short nvId;  // NVKEY ID

    /**
     * @param mgr MmiStageManager
     * @param nvId NVKEY ID to query
     */
    public GetNvkeyInfoRelayStage(MmiStageManager mgr, short nvId) {
        super(mgr);
        // These are the outer relay id and its response type; the inner read uses extRaceId and
        // extRaceType.
        this.raceId = 3329;        // 0x0D01
        this.respType = 93;        // 0x5D

        this.extRaceId = 2572;     // 0x0A0C
        this.extRaceType = 91;     // 0x5B
        this.extendedFormat = true;                    // 启用 Relay
        this.nvId = nvId;
        stageName = "MmiStageGetNvkeyInfoRelay";
    }

    @Override
    public final void enqueueCommand() {
        // The payload is four bytes: the key id followed by a wait time.
        byte[] nvIdBytes = HexByteConverter.shortToLittleEndianBytes(nvId);
        // 1000 is 0x03E8, which written little-endian is 0xE8, 0x03.
        byte[] waitTimeBytes = HexByteConverter.shortToLittleEndianBytes((short) 1000);

        ByteArrayOutputStream useOutsLen = new ByteArrayOutputStream();
        for (byte b : nvIdBytes) {
            useOutsLen.write(b);
        }
        for (byte b : waitTimeBytes) {
            useOutsLen.write(b);
        }
        byte[] payload = useOutsLen.toByteArray();

        // The inner packet uses extRaceId, 0x0A0C, and is then wrapped so the outer packet carries
        // the relay id.
        RacePacket innerPacket = new RacePacket((byte) 90, extRaceId, payload);
        RacePacket sendPacket = wrapInRelay(innerPacket);
        cmdQueue.offer(sendPacket);
        cmdPacketMap.put(stageName, sendPacket);
    }

    @Override
    public final void processResponse(int resId, byte[] respData, byte  respStatus, int keyIndex) {

        // This length is only logged; the checks below use respData.length and the inner data
        // length instead.
        short length = HexByteConverter.packShortBigEndian(respData[3], respData[2]);
        logger.d(stageName, "resp length: " + length);
        logger.d(stageName, "resp packet: " + HexByteConverter.bytesToHexString(respData));

        RacePacket cmd = cmdPacketMap.get(stageName);

        // Check response ID and minimum length
        if (resId != 2572 || respData.length < 11) {
            respStatusSuccess = false;
            statusCode = -1;
            cmd.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // The echoed id comes from bytes 8 and 7, with byte 8 passed first; both sides are shorts,
        // so the comparison needs no sign handling.
        short returnedNvId = HexByteConverter.packShortBigEndian(respData[8], respData[7]);

        if (nvId != returnedNvId) {
            logger.d(stageName, "NV Id does not match." + " queryNvId=" + nvId + " returnNvId=" + returnedNvId);
            respStatusSuccess = false;
            statusCode = -1;
            cmd.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // Success is set here but can still be reset to NotSend and -1 by the data-length check
        // below.
        cmd.setStatus(PacketStatusEnum.Success);
        respStatusSuccess = true;
        statusCode = 0;

        // The unsigned read allows values up to 65535, so a high bit in byte 10 does not produce a
        // negative length.
        int readDataByteLength = HexByteConverter.packUnsignedShort(respData[10], respData[9]);
        // This accepts 1 to respData.length - 11 bytes; for example, a 15-byte reply allows at
        // most 4 bytes, taken from offsets 11–14.
        if (readDataByteLength == 0 || readDataByteLength > respData.length - 11) {
            respStatusSuccess = false;
            statusCode = -1;
            cmd.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        byte[] nvKeyData = new byte[readDataByteLength];
        System.arraycopy(respData, 11, nvKeyData, 0, readDataByteLength);

        // respData[6] is passed through as-is alongside the key id and the copied data.
        resultSink.notifyDataReceived(
                (extendedFormat ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                respData[6],
                nvId,
                nvKeyData);
    }
}
