/*
 * Tells the partner side to reload one NV key by relaying a 0x0A09 command, whose payload is just
 * the key id, inside a 0x0D01 packet. Whatever the outcome, the response status byte is always
 * passed to resultSink first. Only a status of 0 marks the stored packet as Success. The packet is
 * filed in cmdPacketMap under stageName by enqueueCommand and read back in processResponse.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

/**
 * 重载 NV 数据阶段（Relay 版本）
 *
 * 向设备发送重载 NV 数据命令，使设备重新读取配置。
 */
public class ReloadNvRelayStage extends RaceCommandStage {

    /**
     * The key to reload, sent as two little-endian bytes.
     */
    protected short nvId;

    public ReloadNvRelayStage(MmiStageManager mgr, short nvId) {
        super(mgr);
        stageName = "MmiStageReloadNvRelay";
        this.nvId = nvId;
        this.raceId = 3329;              // 0x0D01
        this.respType = 93;              // 0x5D
        this.extRaceId = 2569;           // 0x0A09
        this.extRaceType = 91;           // 0x5B
        this.extendedFormat = true;
    }

    @Override
    public final void enqueueCommand() {
        byte[] nvIdBytes = HexByteConverter.shortToLittleEndianBytes(nvId);
        // Unlike the read stages, no wait time follows the id; the payload is exactly two bytes.
        RacePacket inner = new RacePacket((byte) 90, extRaceId, nvIdBytes);
        RacePacket sendPacket = wrapInRelay(inner);
        cmdQueue.offer(sendPacket);
        cmdPacketMap.put(stageName, sendPacket);
    }

    @Override
    public final void processResponse(int resId, byte[] respData, byte  respStatus, int keyIndex) {

        logger.d(stageName, "MmiStageReloadNv " + (extendedFormat ? "Relay" : "") + " resp status: " + respStatus);

        RacePacket cmd = cmdPacketMap.get(stageName);

        // The status is reported before it is checked, so listeners hear about failures as well.
        resultSink.notifyFlagSet(
                (extendedFormat ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT).getId(),
                respStatus);
        // Zero is the only success value; any other status marks NotSend and leaves
        // respStatusSuccess and statusCode as they were.
        if (respStatus == 0) {
            cmd.setStatus(PacketStatusEnum.Success);
            respStatusSuccess = true;
            statusCode = 0;
        } else {
            cmd.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
