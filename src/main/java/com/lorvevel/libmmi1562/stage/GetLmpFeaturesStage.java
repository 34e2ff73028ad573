/*
 * Requests the record for nvKeyId and passes the whole response to the shared FeatureModel
 * instance for parsing. sendRequest queues the little-endian key and stores the packet in pending
 * under stageName. The constructor fixes stageName, so onResponse retrieves that same packet. In
 * each of its three outcomes, onResponse sets success, result and the packet status together.
 */
package com.lorvevel.libmmi1562.stage;

import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import com.lorvevel.libmmi1562.MmiManager;
import com.lorvevel.libmmi1562.model.FeatureModel;
import app.util.bytes.HexUtils;

public class GetLmpFeaturesStage extends MmiStage {
    protected int nvKeyId = 14369;
    protected AgentPartnerEnum agentPartner = AgentPartnerEnum.AGENT;

    public GetLmpFeaturesStage(MmiManager mgr) {
        super(mgr);
        stageName = "MmiStageGetNV_LmpFeaturesPage0";
    }

    @Override
    public final void sendRequest() {
        byte[] payload = HexUtils.shortToLittleEndianBytes((short) nvKeyId);

        RacePacket packet = createPacket(payload);

        queue.offer(packet);
        pending.put(stageName, packet);
    }

    @Override
    public final void onResponse(int packetId, byte[] data, byte status, int opcode) {
        // Here the length is read from bytes 2 and 3, not bytes 6 and 7 as in the address stage.
        short nvkeyPayloadLength = HexUtils.packShortBigEndian(data[3], data[2]);
        logger.d(stageName, "resp length: " + nvkeyPayloadLength);
        RacePacket packet = pending.get(stageName);

        // Lengths under 12 are rejected before parsing, so the parser never sees them.
        if (nvkeyPayloadLength < 12) {
            this.success = false;
            this.result = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // The parser gets the whole data array, not just the record bytes. Its boolean result
        // alone picks Success or Error.
        if (FeatureModel.getInstance().parseLmpFeatures(data)) {
            this.success = true;
            this.result = 0;
            packet.setStatus(PacketStatusEnum.Success);
        } else {
            this.success = false;
            this.result = -1;
            packet.setStatus(PacketStatusEnum.Error);
        }
    }
}
