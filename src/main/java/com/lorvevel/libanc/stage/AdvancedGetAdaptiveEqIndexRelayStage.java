/*
 * Reads the adaptive EQ index of the partner side by relaying the same module 21 query that
 * AdvancedGetAdaptiveEqIndexStage sends directly. The inner packet is built with wrappedRaceId,
 * passed through wrapForRelay and then queued. The wrapped result is what packetsByName holds for
 * processResponse to mark. The answer is reported with partner5, which the constructor sets to
 * PARTNER.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import app.util.bytes.HexUtils;

public class AdvancedGetAdaptiveEqIndexRelayStage extends XmlRaceStage {

    protected short moduleId = (short) 21;
    protected AgentPartnerEnum partner5;

    public AdvancedGetAdaptiveEqIndexRelayStage(AncController controller) {
        super(controller);
        logTag = "AdvancedStageGetAdaptiveEqIndexRelay";

        raceId = 0x0D01;
        respType = 93;
        wrappedRaceId = 0x0901;
        wrappedRespType = 91;

        wrapped = true;
        partner5 = AgentPartnerEnum.PARTNER;
    }

    @Override
    public final void enqueueRequest() {
        byte[] paramList = HexUtils.shortToLittleEndianBytes(moduleId);
        RacePacket packet = new RacePacket((byte) 90, wrappedRaceId, paramList);
        packet = wrapForRelay(packet);
        cmdQueue.offer(packet);

        packetsByName.put(logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] payload, byte status, int error) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(payload));
        RacePacket packet = packetsByName.get(logTag);

        // The check uses the inner id 0x0901, the value of wrappedRaceId, not the outer 0x0D01
        // held in raceId.
        if (raceId != 0x0901 || payload.length < 10 || payload[8] != 0) {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        short module = HexUtils.packShortBigEndian(payload[7], payload[6]);
        logger.d(logTag, "module id = " + module);
        if (module != moduleId) {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }
        byte index = payload[9];

        packet.setStatus(PacketStatusEnum.Success);
        respSuccess = true;
        statusCode = 0;
        // Apart from partner5, this matches AdvancedGetAdaptiveEqIndexStage's parse: payload[9] is
        // the index once module 21 and a zero payload[8] are confirmed.
        controller.notifyAdaptiveEqIndex(partner5, index);
    }

}
