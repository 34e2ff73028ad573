/*
 * Reads the adaptive EQ index of the agent side. Module 21 is requested directly under raceId
 * 0x0901, and a matching reply's payload[9] goes to notifyAdaptiveEqIndex tagged with partner4,
 * which is set to AGENT. enqueueRequest must come before processResponse, which looks up the sent
 * packet in packetsByName by logTag.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;
import app.util.bytes.HexUtils;

public class AdvancedGetAdaptiveEqIndexStage extends XmlRaceStage {

    /**
     * The relay stage uses the same value, so both sides are asked for the same module.
     */
    protected short moduleId = (short) 21;
    protected AgentPartnerEnum partner4;

    public AdvancedGetAdaptiveEqIndexStage(AncController controller) {
        super(controller);
        logTag = "AdvancedStageGetAdaptiveEqIndex";

        raceId = 0x0901;
        respType = 91;

        partner4 = AgentPartnerEnum.AGENT;
    }

    @Override
    public final void enqueueRequest() {
        byte[] paramList = HexUtils.shortToLittleEndianBytes(moduleId);
        RacePacket packet = new RacePacket((byte) 90, raceId, paramList);
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] payload, byte status, int error) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(payload));
        RacePacket packet = packetsByName.get(logTag);

        if (raceId != 0x0901 || payload.length < 10 || payload[8] != 0) {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // A reply for another module fails here with statusCode -1 even though its raceId matches,
        // because the detection stages share this raceId. For example, payload[6]=0x17 carries
        // module 23.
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
        controller.notifyAdaptiveEqIndex(partner4, index);
    }

}
