/*
 * Queries module 22 with a raceId 2305 request and, when the reply matches, sends its value byte
 * to the controller. enqueueRequest stores the queued packet under logTag, and processResponse
 * needs that packet later to set its status to Success or NotSend.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class GetAdaptiveEqStatusStage extends XmlRaceStage {
    /**
     * Sent as the request payload and compared with the module id that the reply carries in
     * body[6..7].
     */
    private short moduleId = 22;

    public GetAdaptiveEqStatusStage(AncController controller) {
        super(controller);

        logTag = "AdvancedStageGetAdaptiveEqStatus";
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
        if (raceId == this.raceId && body.length >= 10 && body[8] == 0x00) {
            short mId = HexUtils.packShortBigEndian(body[7], body[6]);
            logger.d(logTag, "module id = " + mId);
            // Modules 25 and 26 are queried with the same raceId, so this check stops their
            // replies from being taken as this stage's reply.
            if (mId != moduleId) {
                respSuccess = false;
                statusCode = -1;
                packet.setStatus(PacketStatusEnum.NotSend);
            } else {
                byte enableDisable = body[9];
                packet.setStatus(PacketStatusEnum.Success);
                respSuccess = true;
                statusCode = 0;
                // The first argument is body[8], which on this path is always 0x00 because the
                // guard required it.
                controller.notifyAdaptiveEqStatus(body[8], enableDisable);
            }
        } else {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
