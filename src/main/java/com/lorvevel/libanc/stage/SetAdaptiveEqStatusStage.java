/*
 * Sends a raceId 3587 request made of 0xFE and a value from the caller. When the reply echoes 0xFE
 * at body[7], it reports body[6] and the sent value to the controller. Any other reply sets
 * respSuccess to false, statusCode to -1 and the packet status to NotSend.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class SetAdaptiveEqStatusStage  extends XmlRaceStage {

    /**
     * Used as the payload marker and as the expected echo. SetAdaptiveEqDetectionStatusStage
     * shares raceId 3587 but uses 0xFD, so a reply to that request fails here.
     */
    private byte expectedStatus = (byte) 0xFE;
    private byte value;
    public SetAdaptiveEqStatusStage(AncController controller,int value) {
        super(controller);

        logTag = "AdvancedStageSetAdaptiveEqStatus";
        raceId = 3587;
        respType = 91;
        // Only the low 8 bits are kept, so 300 is sent as 44.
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

            controller.notifyAdaptiveEqStatus(body[6], value);
        } else {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
