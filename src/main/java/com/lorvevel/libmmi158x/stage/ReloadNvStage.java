/*
 * Tells the device to reload one NV key by sending a 0x0A09 command whose payload is the two-byte
 * key id. The response status is always passed to resultSink. Only status 0 marks the packet,
 * which enqueueCommand stored in cmdPacketMap, as Success.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

/**
 * 重载 NV 数据阶段
 *
 * 向设备发送重载 NV 数据命令，使设备重新读取配置。
 */
public class ReloadNvStage extends RaceCommandStage {

    /**
     * The key to reload, encoded little-endian as the entire payload.
     */
    protected short nvId;

    public ReloadNvStage(MmiStageManager mgr, short nvId) {
        super(mgr);
        stageName = "MmiStageReloadNv";
        this.nvId = nvId;
        this.raceId = 2569;       // 0x0A09
        this.respType = 91;       // 0x5B
    }

    @Override
    public final void enqueueCommand() {
        byte[] nvIdBytes1 = HexByteConverter.shortToLittleEndianBytes(nvId);
        // Sent directly using raceId, with no relay wrapping.
        RacePacket sendPacket = new RacePacket((byte) 90, raceId, nvIdBytes1);
        cmdQueue.offer(sendPacket);
        cmdPacketMap.put(stageName, sendPacket);
    }

    @Override
    public final void processResponse(int resId, byte[] respData, byte  respStatus, int keyIndex) {

        logger.d(stageName, "MmiStageReloadNv " + (extendedFormat ? "Relay" : "") + " resp status: " + respStatus);

        RacePacket cmd = cmdPacketMap.get(stageName);

        // The id is PARTNER when extendedFormat is set and AGENT otherwise; the status goes out
        // before the check below.
        resultSink.notifyFlagSet(
                (extendedFormat ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                respStatus);
        // Any nonzero status sets only the packet to NotSend; the success fields are not changed.
        if (respStatus == 0) {
            cmd.setStatus(PacketStatusEnum.Success);
            respStatusSuccess = true;
            statusCode = 0;
        } else {
            cmd.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
