/*
 * Reads the A2DP sink latency NV key 0xE440 and lets the shared A2dpSettings parse the reply. On a
 * successful parse it reports the settings object to resultSink under the AGENT id. Results fall
 * into three outcomes: too short gives NotSend, a parse failure gives Error, and otherwise
 * Success. enqueueCommand must run first so the packet can be found in cmdPacketMap.
 */
package com.lorvevel.libmmi158x.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi158x.MmiStageManager;
import com.lorvevel.libmmi158x.model.A2dpSettings;

import com.lorvevel.libmmi158x.stage.HexByteConverter;

/**
 * A2DP Sink 延迟设定读取阶段
 *
 * 读取 A2DP Sink 音频延迟（NvKeyId: 0xE440）
 */
public class GetNvA2dpSinkLatencyStage extends RaceCommandStage {

    /**
     * The NV key id, encoded little-endian as the whole payload.
     */
    protected int requestId = 58432;   // 0xE440
    protected AgentPartnerEnum agentPartner;

    public GetNvA2dpSinkLatencyStage(MmiStageManager mgr) {
        super(mgr);
        stageName = "MmiStageGetNV_A2dpSinkLatency";
        // Fixed at AGENT here; it is used as the id passed with the model update.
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
        // A reply needs at least 0x19 (25) bytes reported before the whole respData is handed to
        // parseLatency.
        if (length >= 0x19) {
            A2dpSettings settings = A2dpSettings.getInstance();
            boolean success = settings.parseLatency(respData);
            if (success) {
                respStatusSuccess = true;
                statusCode = 0;
                cmd.setStatus(PacketStatusEnum.Success);
                // The singleton itself is passed on, so listeners see the same object that
                // parseLatency just filled in.
                resultSink.notifyModelUpdate(agentPartner.getId(), settings);
            } else {
                respStatusSuccess = false;
                statusCode = -1;
                // Error here, unlike NotSend below, marks a reply that was long enough but that
                // parseLatency rejected.
                cmd.setStatus(PacketStatusEnum.Error);
            }
        } else {
            respStatusSuccess = false;
            statusCode = -1;
            cmd.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
