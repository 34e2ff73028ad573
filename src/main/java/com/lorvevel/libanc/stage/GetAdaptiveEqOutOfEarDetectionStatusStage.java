/*
 * Asks for the out-of-ear detection setting of module 25 with a raceId 2305 query, and passes the
 * value byte from the reply to the controller. enqueueRequest queues the packet and stores it
 * under logTag, and processResponse later looks it up by the same key, so enqueueRequest must run
 * first. Each reply sets respSuccess, statusCode and the packet status together, either to true, 0
 * and Success or to false, -1 and NotSend.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;

public class GetAdaptiveEqOutOfEarDetectionStatusStage extends XmlRaceStage{
    /**
     * Sent as the request payload and compared with the module id that the reply carries in
     * body[6..7].
     */
    protected short moduleId = 25;
    /**
     * Passed to the controller with each successful result, so this stage always reports AGENT.
     */
    protected AgentPartnerEnum partner = AgentPartnerEnum.AGENT;
    public GetAdaptiveEqOutOfEarDetectionStatusStage(AncController controller) {
        super(controller);

        logTag = "AdvancedStageGetAdaptiveEqOutOfEarDetectionStatus";
        raceId = 2305;
        respType = 91;
    }


    @Override
    public  final void enqueueRequest() {
        byte[] bytes = HexUtils.shortToLittleEndianBytes(moduleId);
        RacePacket cmd = new RacePacket((byte) 90, raceId, bytes);
        cmdQueue.offer(cmd);
        packetsByName.put(logTag, cmd);
    }

    @Override
    public  final void processResponse(int raceId, byte[] body, byte respType, int status) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(body));
        RacePacket packet = packetsByName.get(logTag);

        // body[6..7]: module id, body[8]: status, body[9]: value
        if (raceId == 2305 && body.length >= 10 && body[8] == 0x00) {
            short mId = HexUtils.packShortBigEndian(body[7], body[6]);
            logger.d(logTag, "module id = " + mId);
            // Module 22 is queried with the same raceId 2305, so a reply for that module that
            // reaches this stage is rejected even when body[8] is 0x00.
            if (mId != moduleId) {
                respSuccess = false;
                statusCode = -1;
                packet.setStatus(PacketStatusEnum.NotSend);
            } else {
                packet.setStatus(PacketStatusEnum.Success);
                respSuccess = true;
                statusCode = 0;
                byte enableDisable = body[9];
                controller.notifyAdaptiveEqOutOfEarDetectionStatus(partner,enableDisable);
            }
        } else {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
