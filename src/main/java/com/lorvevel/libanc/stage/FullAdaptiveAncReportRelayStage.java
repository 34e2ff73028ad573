/*
 * Fetches the full adaptive ANC report from the partner by relaying an id 3622 request, carrying
 * reportId, inside an id 3329 packet. A reply is accepted only with inner id 3622, at least 12
 * bytes, zero at byte 6 and reportId at byte 7. Reply bytes 8 and 9 then go to the controller as a
 * two-byte array. A reply that fails any check sets respSuccess false, statusCode -1 and NotSend.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;

public class FullAdaptiveAncReportRelayStage extends XmlRaceStage {

    //raw fields
    protected byte reportId = 0x0e;
    protected AgentPartnerEnum partner;

    public FullAdaptiveAncReportRelayStage(AncController controller) {
        super(controller);
        logTag = "AncStageGetFullAdaptiveAncReportRelay";

        raceId = 3329;
        respType = 93;

        wrappedRaceId = 3622;
        wrappedRespType = 91;

        wrapped = true;
        partner = AgentPartnerEnum.PARTNER;
    }

    @Override
    public final void enqueueRequest() {

        // The four-byte payload puts reportId (0x0e) second, between zero bytes.
        byte[] params = new byte[]{0x00, reportId, 0x00, 0x00};
        RacePacket packet = wrapForRelay(new RacePacket((byte) 90, wrappedRaceId, params));
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] packets, byte raceType, int enableStatus) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(packets));
        RacePacket packet = packetsByName.get(logTag);

        // The reply is matched against the inner id 3622 rather than the relay id 3329 held in
        // this.raceId. raceType is not consulted anywhere.
        if (raceId != 3622 ||
                packets.length < 12 ||
                packets[6] != 0x00 ||
                packets[7] != reportId) {

            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // Only bytes 8 and 9 are copied out, even though a 12-byte minimum is enforced.
        byte[] data = new byte[]{packets[8], packets[9]};
        packet.setStatus(PacketStatusEnum.Success);
        respSuccess = true;
        statusCode = 0;
        // Byte 6 has already been checked to be zero, so the first argument here is always 0.
        controller.onFullAdaptiveAncReport(packets[6], data);
    }
}
