/*
 * Queries environment detection info with id 3608 and passes the decoded result to the controller
 * as an EnvironmentDetectionInfo. The request carries only detectionType. processResponse checks
 * the id, the length and the type echoed at byte 7, then decodes bytes 8 to 16. It reports to the
 * controller only when raceType is 0. Each rejection sets respSuccess false, statusCode -1 and the
 * stored packet to NotSend. The packet is looked up by logTag, so enqueueRequest must have run
 * first.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import coefficient.EnvironmentDetectionInfo;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class EnvironmentDetectionInfo1562Stage extends XmlRaceStage {
    private int detectionType = 3;

    public EnvironmentDetectionInfo1562Stage(AncController controller) {
        super(controller);
        logTag = "AncStageGetEnvironmentDetectionInfo1562";

        raceId = 3608;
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
                packets.length < 17) {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // The reply must echo detectionType (3) at byte 7.
        if (packets[7] != detectionType){
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // Bytes 9 and 8 are passed in that order to form a 16-bit count in hundredths, so a raw
        // 1234 becomes 12.34.
        double magRatioHz = HexUtils.packShortBigEndian(packets[9], packets[8]);
        magRatioHz /= 100;

        double magFreq = HexUtils.packShortBigEndian(packets[11], packets[10]);
        magFreq /= 100;

        // envType is kept as the raw byte, with no range check.
        byte envType = packets[12];

        // The wind values are left as raw shorts, unscaled, unlike the two frequency values above.
        short windData = HexUtils.packShortBigEndian(packets[14], packets[13]);

        short windThreshold = HexUtils.packShortBigEndian(packets[16], packets[15]);

        // The info object is built before raceType is checked, so a nonzero raceType decodes the
        // reply but never delivers it.
        EnvironmentDetectionInfo info = new EnvironmentDetectionInfo(envType, magRatioHz, magFreq, windData, windThreshold);


        if(raceType == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;
            controller.onEnvironmentDetectionInfo(info);

        } else {
            // A nonzero raceType marks the packet NotSend but leaves respSuccess and statusCode
            // unchanged.
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
