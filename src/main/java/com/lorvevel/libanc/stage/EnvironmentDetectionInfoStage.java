/*
 * Queries environment detection info with id 3605 and turns the reply into an
 * EnvironmentDetectionInfo for the controller. It uses the same request and decoding as
 * EnvironmentDetectionInfo1562Stage; only the id and the log tag differ. The reply has to pass a
 * single combined check on id, length and the type echoed at byte 7. It is delivered only when
 * raceType is 0.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import coefficient.EnvironmentDetectionInfo;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class EnvironmentDetectionInfoStage extends XmlRaceStage {
    private int detectionType = 3;

    public EnvironmentDetectionInfoStage(AncController controller) {
        super(controller);
        logTag = "AncStageGetEnvironmentDetectionInfo";

        raceId = 3605;
        respType = 91;
    }

    @Override
    public final void enqueueRequest() {

        byte[] params = new byte[]{(byte) detectionType};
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
                packets.length < 17 ||
                packets[7] != detectionType){
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // Bytes 9 and 8, in that order, give a value in hundredths: a raw 5000 becomes 50.0.
        double magRatioHz = HexUtils.packShortBigEndian(packets[9], packets[8]);
        magRatioHz /= 100;

        double magFreq = HexUtils.packShortBigEndian(packets[11], packets[10]);
        magFreq /= 100;

        byte envType = packets[12];

        // The wind data and the wind threshold stay raw 16-bit values, with no scaling.
        short windData = HexUtils.packShortBigEndian(packets[14], packets[13]);

        short windThreshold = HexUtils.packShortBigEndian(packets[16], packets[15]);

        // Decoding happens before the raceType test, so a reply with a nonzero raceType is parsed
        // but then discarded.
        EnvironmentDetectionInfo info = new EnvironmentDetectionInfo(envType, magRatioHz, magFreq, windData, windThreshold);


        if(raceType == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;
            controller.onEnvironmentDetectionInfo(info);

        } else {
            // Only the packet status changes here; respSuccess and statusCode keep their earlier
            // values.
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
