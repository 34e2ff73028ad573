/*
 * Reads the suspend-update setting of module 26 with a raceId 2305 query, and forwards the reply's
 * status and value bytes to the controller. The packet queued by enqueueRequest is kept under
 * logTag so that processResponse can mark it Success or NotSend. respSuccess and statusCode are
 * set on every path, to true and 0 only when the length, status and module checks all pass.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;

public class GetAdaptiveEqSuspendUpdateStatusStage  extends XmlRaceStage{
    /**
     * Written into the request and matched against body[6..7] of the reply.
     */
    protected short moduleId = 26;
    protected AgentPartnerEnum partner = AgentPartnerEnum.AGENT;
    public GetAdaptiveEqSuspendUpdateStatusStage(AncController controller) {
        super(controller);

        logTag = "AdvancedStageGetAdaptiveEqSuspendUpdateStatus";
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
            // A reply for module 25, which uses the same raceId, fails here even though its status
            // byte is 0x00.
            if (mId != moduleId) {
                respSuccess = false;
                statusCode = -1;
                packet.setStatus(PacketStatusEnum.NotSend);
            } else {
                packet.setStatus(PacketStatusEnum.Success);
                respSuccess = true;
                statusCode = 0;
                // body[8] is always 0x00 on this path, and body[9] is the value read back from the
                // reply.
                controller.notifyAdaptiveEqSuspendUpdateStatus(body[8], body[9]);
            }
        } else {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }

}
