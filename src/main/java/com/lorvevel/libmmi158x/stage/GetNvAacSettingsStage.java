/*
 * Reads the AAC parameter NV key 0x1837 and has the shared A2dpSettings parse the full reply into
 * itself. There are three outcomes: a short reply gives NotSend, a rejected parse gives Error, and
 * an accepted parse gives Success. No resultSink call is made, so the parsed values are only
 * reachable through A2dpSettings.getInstance().
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.A2dpSettings;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

/**
 * A2DP AAC 编码参数读取阶段
 *
 * 读取 AAC 参数（NvKeyId: 0x1837）
 */
public class GetNvAacSettingsStage extends RaceCommandStage {

    /**
     * The NV key id sent as the little-endian payload.
     */
    protected int requestId = 6199;   // 0x1837
    protected AgentPartnerEnum agentPartner;

    public GetNvAacSettingsStage(MmiStageManager mgr) {
        super(mgr);
        stageName = "MmiStageGetNV_AACSettings";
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
        // The length field is built from response bytes 3 and 2, with byte 3 passed first.
        short length = HexByteConverter.packShortBigEndian(respData[3], respData[2]);
        logger.d(stageName, "resp length: " + length);

        RacePacket cmd = cmdPacketMap.get(stageName);
        // At least 9 bytes must be reported before parsing; for example, a length of 8 falls
        // through to NotSend.
        if (length >= 0x09) {
            A2dpSettings settings = A2dpSettings.getInstance();
            // The whole respData is passed, not just the value bytes, so offsets are resolved
            // inside parseAacConfig.
            boolean success = settings.parseAacConfig(respData);
            if (success) {
                respStatusSuccess = true;
                statusCode = 0;
                cmd.setStatus(PacketStatusEnum.Success);
            } else {
                respStatusSuccess = false;
                statusCode = -1;
                // Error separates a long-enough reply that failed to parse from one that was too
                // short.
                cmd.setStatus(PacketStatusEnum.Error);
            }
        } else {
            respStatusSuccess = false;
            statusCode = -1;
            // A too-short reply ends as NotSend with statusCode -1.
            cmd.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
