/*
 * Reads the on/off NV key 0xF204 and records it in A2dpSettings. A reported length of at least 5
 * is needed before byte 8 is read.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.A2dpSettings;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

/**
 * A2DP AAC 开关读取阶段
 *
 * 读取 AAC 开关配置（NvKeyId: 0xF204）
 */
public class GetNvAacEnabledStage extends RaceCommandStage {

    /**
     * The NV key id, sent as two little-endian bytes.
     */
    protected int requestId = 61956;   // 0xF204
    protected AgentPartnerEnum agentPartner;

    public GetNvAacEnabledStage(MmiStageManager mgr) {
        super(mgr);
        stageName = "MmiStageGetNV_AACEnabled";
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
        // Response bytes 3 and 2 are combined, with byte 3 passed first.
        short length = HexByteConverter.packShortBigEndian(respData[3], respData[2]);
        logger.d(stageName, "resp length: " + length);

        RacePacket cmd = cmdPacketMap.get(stageName);
        // The threshold of 5 lets the code read offset 8; a lower value marks NotSend with
        // statusCode -1.
        if (length >= 0x05) {
            // Exactly 0x01 means on, and every other value means off.
            boolean aacEnabled = respData[8] == 0x01;
            // The value is stored in the shared singleton only; nothing is sent to resultSink.
            A2dpSettings.getInstance().setAacEnabled(aacEnabled);
            respStatusSuccess = true;
            statusCode = 0;
            cmd.setStatus(PacketStatusEnum.Success);
        } else {
            respStatusSuccess = false;
            statusCode = -1;
            cmd.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
