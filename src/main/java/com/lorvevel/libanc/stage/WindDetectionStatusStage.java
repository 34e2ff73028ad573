/*
 * Queries the wind detection status with id 3607, sending windType 0 and windSubType 2, and passes
 * reply bytes 6 and 8 to the controller. EnvironmentDetectionStatusStage uses the same id, so
 * requiring byte 7 to equal windType (0) is what separates the two replies. Success is recorded
 * without checking raceType.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class WindDetectionStatusStage extends XmlRaceStage {

    private int windType = 0;
    private int windSubType = 2;

    public WindDetectionStatusStage(AncController controller) {
        super(controller);
        logTag = "AncStageGetWindDetectionStatus";

        raceId = 3607;
        respType = 91;
    }

    @Override
    public final void enqueueRequest() {
        byte[] params = new byte[]{(byte) windType, (byte) windSubType};
        RacePacket packet = new RacePacket((byte) 90, raceId, params);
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
                packets[7] != windType){
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        packet.setStatus(PacketStatusEnum.Success);
        respSuccess = true;
        statusCode = 0;
        // Both bytes are passed to the controller raw.
        controller.onWindDetectionStatus(packets[6], packets[8]);
    }
}
