/*
 * Asks for the environment detection status with id 3607, sending detectionType and
 * detectionSubType, and passes reply bytes 6 and 8 to the controller. Unlike the info stages, it
 * marks success without looking at raceType. WindDetectionStatusStage sends the same id 3607.
 * Here, byte 7 echoing detectionType (3) is what keeps a reply to the other stage from being
 * accepted.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class EnvironmentDetectionStatusStage extends XmlRaceStage {
    private int detectionType = 3;
    private int detectionSubType = 2;

    public EnvironmentDetectionStatusStage(AncController controller) {
        super(controller);
        logTag = "AncStageGetEnvironmentDetectionStatus";

        raceId = 3607;
        respType = 91;
    }

    @Override
    public final void enqueueRequest() {

        // Two-byte payload: the type (3) followed by the subtype (2).
        byte[] params = new byte[]{(byte) detectionType, (byte) detectionSubType};
        RacePacket packet = new RacePacket((byte) 90,
                raceId, params);

        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);
    }


    @Override
    public final void processResponse(int raceId, byte[] packets, byte raceType, int enableStatus) {

        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(packets));
        RacePacket packet = packetsByName.get(logTag);

        //only process expected response;
        if (raceId != this.raceId ||
                packets.length < 9 ||
                packets[7] != detectionType){
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        packet.setStatus(PacketStatusEnum.Success);
        respSuccess = true;
        statusCode = 0;
        // Bytes 6 and 8 go to the controller raw and undecoded.
        controller.onEnvironmentDetectionStatus(packets[6], packets[8]);
    }
}
