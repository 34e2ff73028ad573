/*
 * Reads one NV setting, key 0xF2E6, and stores whether it is switched on in the shared
 * A2dpSettings instance. The sent packet is filed in cmdPacketMap under stageName so the response
 * handler can mark it.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.A2dpSettings;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

/**
 * A2DP 3M 开关读取阶段
 *
 * 读取 3M 开关（NvKeyId: 0xF2E6）
 */
public class GetNv3MEnabledStage extends RaceCommandStage {

    /**
     * The NV key id sent as the two-byte payload; as a short it is negative, but its bytes are
     * unchanged.
     */
    protected int requestId = 62182;   // 0xF2E6
    protected AgentPartnerEnum agentPartner;

    public GetNv3MEnabledStage(MmiStageManager mgr) {
        super(mgr);
        stageName = "MmiStageGetNV_3MEnabled";
        agentPartner = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void enqueueCommand() {
        byte[] payload = HexByteConverter.shortToLittleEndianBytes((short) requestId);
        RacePacket sendPacket = buildCommandPacket(payload);
        cmdQueue.offer(sendPacket);
        cmdPacketMap.put(stageName, sendPacket);
    }

    @Override
    public final void processResponse(int resId, byte[] respData, byte  respStatus, int keyIndex) {
        // Response bytes 3 and 2 form the length field, with byte 3 passed first.
        short length = HexByteConverter.packShortBigEndian(respData[3], respData[2]);
        logger.d(stageName, "resp length: " + length);

        RacePacket cmd = cmdPacketMap.get(stageName);
        // A reported length below 5 is treated as no data and marks the packet NotSend with
        // statusCode -1.
        if (length < 0x05) {
            respStatusSuccess = false;
            statusCode = -1;
            cmd.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // Only the value 0x01 at offset 8 counts as enabled; any other byte, including 0x02,
        // stores false.
        boolean threeMbpsEnabled = respData[8] == 0x01;
        // This goes into the shared singleton only; no resultSink call follows, so readers must
        // query A2dpSettings themselves.
        A2dpSettings.getInstance().setThreeMbpsEnabled(threeMbpsEnabled);

        respStatusSuccess = true;
        statusCode = 0;
        cmd.setStatus(PacketStatusEnum.Success);
    }
}
