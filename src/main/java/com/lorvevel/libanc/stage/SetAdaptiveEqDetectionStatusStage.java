/*
 * Sends a raceId 3587 request whose payload is the byte 0xFD followed by a value from the caller.
 * On a matching reply it reports body[6] and the value it sent to the controller. No module id is
 * involved, and the first payload byte alone tells this request apart from others on the same
 * raceId.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class SetAdaptiveEqDetectionStatusStage extends XmlRaceStage {


    /**
     * Sent as the first payload byte and expected back at body[7]. SetAdaptiveEqStatusStage uses
     * 0xFE on the same raceId, so this check keeps the replies of the two stages apart.
     */
    private byte expectedStatus = (byte) 0xFD;
    private byte value;
    public SetAdaptiveEqDetectionStatusStage(AncController controller,int value) {
        super(controller);

        logTag = "AdvancedStageSetAdaptiveEqDetectionStatus";
        raceId = 3587;
        respType = 91;
        // Narrowed to a byte, so 255 is sent as 0xFF and 256 is sent as 0x00.
        this.value = (byte) value;
    }


    @Override
    public  final void enqueueRequest() {
        byte[] bytes = new byte[]{expectedStatus, value};
        RacePacket cmd = new RacePacket((byte) 90, raceId, bytes);
        cmdQueue.offer(cmd);
        packetsByName.put(logTag, cmd);
    }

    @Override
    public  final void processResponse(int raceId, byte[] body, byte respType, int status) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(body));
        RacePacket packet = packetsByName.get(logTag);

        // the response echoes the request type byte at body[7]
        if (raceId == this.raceId && body.length >= 8 && body[7] == expectedStatus) {
            packet.setStatus(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;

            // The value reported is the one that was sent, not one read from the reply.
            controller.notifyAdaptiveEqDetectionStatus(body[6], value);
        } else {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
