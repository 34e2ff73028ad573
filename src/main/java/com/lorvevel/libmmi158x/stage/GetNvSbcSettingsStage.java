/*
 * Reads the SBC parameter NV key 0x1838 into the shared A2dpSettings through parseSbcConfig. The
 * sent packet is kept in cmdPacketMap under stageName so processResponse can mark its status. A
 * parse result decides between Success and Error. A reply reporting under 6 bytes only marks the
 * packet NotSend.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.A2dpSettings;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

/**
 * A2DP SBC 编码参数读取阶段
 *
 * 读取 SBC 参数（NvKeyId: 0x1838）
 */
public class GetNvSbcSettingsStage extends RaceCommandStage {

    /**
     * The NV key id, sent as a two-byte little-endian payload.
     */
    protected int requestId = 6200;   // 0x1838
    protected AgentPartnerEnum agentPartner;

    public GetNvSbcSettingsStage(MmiStageManager mgr) {
        super(mgr);
        stageName = "MmiStageGetNV_SBCSettings";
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
        // The length field comes from response bytes 3 and 2, with byte 3 passed first.
        short length = HexByteConverter.packShortBigEndian(respData[3], respData[2]);
        logger.d(stageName, "resp length: " + length);

        RacePacket cmd = cmdPacketMap.get(stageName);
        // SBC 仅需 6 字节
        if (length >= 0x06) {
            A2dpSettings settings = A2dpSettings.getInstance();
            // The full response array is handed over, so the parser works from absolute offsets
            // within it.
            boolean success = settings.parseSbcConfig(respData);
            if (success) {
                respStatusSuccess = true;
                statusCode = 0;
                cmd.setStatus(PacketStatusEnum.Success);
            } else {
                respStatusSuccess = false;
                statusCode = -1;
                // Error means the length was enough but parseSbcConfig returned false.
                cmd.setStatus(PacketStatusEnum.Error);
            }
        } else {
            // Only the packet status changes in this branch; respStatusSuccess and statusCode keep
            // whatever values they already had.
            cmd.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
