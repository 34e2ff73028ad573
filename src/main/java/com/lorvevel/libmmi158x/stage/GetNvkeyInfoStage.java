/*
 * Reads any NV key directly, with no relay, by sending a 0x0A0C request that carries the key id
 * and a wait time. The reply must echo the requested key and give a data length that fits in the
 * reply; the data bytes are then sent to resultSink. The sent packet is stored in cmdPacketMap
 * under stageName for processResponse to mark, so enqueueCommand has to come first.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

import java.io.ByteArrayOutputStream;

/**
 * NVKEY 通用查询阶段
 *
 * 读取指定 NVKEY ID 的信息（长度 + 数据）。
 * 这是一个参数化阶段，可以查询任意 NVKEY ID。
 */
public class GetNvkeyInfoStage extends RaceCommandStage {

    /**
     * The key to request; the reply's echoed id is compared against it as a short.
     */
    protected short nvId;  // NVKEY ID

    /**
     * @param mgr MmiStageManager
     * @param nvId NVKEY ID to query
     */
    public GetNvkeyInfoStage(MmiStageManager mgr, short nvId) {
        super(mgr);
        // The same command id is used for the request and checked again as resId in the reply.
        this.raceId = 2572;  // 0x0A0C
        this.nvId = nvId;
        stageName = "MmiStageGetNvkeyInfo";
    }

    @Override
    public final void enqueueCommand() {
        byte[] nvIdBytes = HexByteConverter.shortToLittleEndianBytes(nvId);
        // The wait time 1000 becomes the bytes 0xE8, 0x03, following the two key-id bytes.
        byte[] waitTimeBytes = HexByteConverter.shortToLittleEndianBytes((short) 1000);

        ByteArrayOutputStream useOutsLen = new ByteArrayOutputStream();
        for (byte b : nvIdBytes) {
            useOutsLen.write(b);
        }
        for (byte b : waitTimeBytes) {
            useOutsLen.write(b);
        }
        byte[] payload = useOutsLen.toByteArray();
        RacePacket sendPacket = new RacePacket((byte) 90, raceId, payload);
        cmdQueue.offer(sendPacket);
        cmdPacketMap.put(stageName, sendPacket);
    }

    @Override
    public final void processResponse(int resId, byte[] respData, byte  respStatus, int keyIndex) {

        // This value is only logged; validation relies on the array length and the inner length
        // field.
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

        // Bytes 8 and 7 hold the echoed key, with byte 8 passed first.
        short returnedNvId = HexByteConverter.packShortBigEndian(respData[8], respData[7]);

        if (nvId != returnedNvId) {
            logger.d(stageName, "NV Id does not match." + " queryNvId=" + nvId + " returnNvId=" + returnedNvId);
            respStatusSuccess = false;
            statusCode = -1;
            cmd.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // This is set before the length check and is undone if that check fails.
        cmd.setStatus(PacketStatusEnum.Success);
        respStatusSuccess = true;
        statusCode = 0;

        // This is read as unsigned, so the range is 0 to 65535.
        int readDataByteLength = HexByteConverter.packUnsignedShort(respData[10], respData[9]);
        // A zero length, or one that runs past the reply, is rejected; a 20-byte reply can carry
        // at most 9 data bytes.
        if (readDataByteLength == 0 || readDataByteLength > respData.length - 11) {
            respStatusSuccess = false;
            statusCode = -1;
            cmd.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        byte[] nvKeyData = new byte[readDataByteLength];
        System.arraycopy(respData, 11, nvKeyData, 0, readDataByteLength);

        // The id is PARTNER when extendedFormat is set and AGENT otherwise, and respData[6] is
        // forwarded unchanged.
        resultSink.notifyDataReceived(
                (extendedFormat ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                respData[6],
                nvId,
                nvKeyData);
    }
}
