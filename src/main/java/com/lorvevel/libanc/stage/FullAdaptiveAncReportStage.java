/*
 * Requests the full adaptive ANC report directly with id 3622, sending reportId. A reply is
 * accepted when it has at least 12 bytes, a zero at byte 6 and reportId at byte 7. Bytes 8 and 9
 * then go to the controller as a two-byte array. raceType is not consulted, and rejected replies
 * set respSuccess false, statusCode -1 and NotSend.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class FullAdaptiveAncReportStage extends XmlRaceStage {
    protected byte reportId = 0x0e;
    public FullAdaptiveAncReportStage(AncController controller) {
        super(controller);
        logTag = "AncStageGetFullAdaptiveAncReport";

        raceId = 3622;
        respType = 91;
    }

    @Override
    public final void enqueueRequest() {

        // Payload: zero, reportId (0x0e), zero, zero.
        byte[] params = new byte[]{0x00, reportId, 0x00, 0x00};
        RacePacket packet = new RacePacket((byte) 90, raceId, params);
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] packets, byte raceType, int enableStatus) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(packets));
        RacePacket packet = packetsByName.get(logTag);

        // The literal 3622 equals this.raceId here. Byte 7 must echo reportId.
        if (raceId != 3622 ||
                packets.length < 12 ||
                packets[6] != 0x00 ||
                packets[7] != reportId) {

            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // Only two bytes are taken although the length check demands 12.
        byte[] data = new byte[]{packets[8], packets[9]};
        packet.setStatus(PacketStatusEnum.Success);
        respSuccess = true;
        statusCode = 0;
        // Because of the check above, byte 6 is always zero at this point.
        controller.onFullAdaptiveAncReport(packets[6], data);
    }
}
