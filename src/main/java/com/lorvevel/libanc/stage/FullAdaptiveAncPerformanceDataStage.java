/*
 * Fetches one chunk of full adaptive ANC performance data directly with id 3622, with no relay
 * wrapping. The constructor's dataType and dataIndex are sent in the request and must be echoed at
 * reply bytes 10 and 11. processResponse takes a 16-bit length from bytes 9 and 8 and delivers
 * that many bytes, starting at offset 10. Any check that fails sets respSuccess false, statusCode
 * -1 and the stored packet to NotSend.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;

public class FullAdaptiveAncPerformanceDataStage extends XmlRaceStage {
    protected byte dataId = 0x0f;
    protected byte dataType = 0x00;
    protected byte dataIndex = 0x00;
    protected AgentPartnerEnum partner = AgentPartnerEnum.AGENT;

    public FullAdaptiveAncPerformanceDataStage(AncController controller, byte dataType, byte dataIndex) {
        super(controller);
        logTag = "AncStageGetFullAdaptiveAncPerformanceData";

        this.raceId = 3622;
        respType = 91;

        this.dataType = dataType;
        this.dataIndex = dataIndex;
    }

    @Override
    public final void enqueueRequest() {

        // The payload is zero, dataId, 2, zero, dataType, dataIndex, the same layout as the relay
        // variant.
        byte[] params = new byte[]{0x00, dataId, 0x02, 0x00, dataType, dataIndex};
        RacePacket packet = new RacePacket((byte) 90, raceId, params);
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] packets, byte raceType, int enableStatus) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(packets));
        RacePacket packet = packetsByName.get(logTag);

        // The id is compared with the literal 3622, which equals this.raceId in this class.
        if (raceId != 3622) {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // Twelve bytes covers the echo at index 11. Byte 7 must be dataId, and bytes 10 and 11
        // must match the request.
        if (packets.length < 12 ||
                packets[7] != dataId ||
                packets[10] != dataType ||
                packets[11] != dataIndex) {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        int dataLen = HexUtils.packUnsignedShort(packets[9], packets[8]);

        // The length must be nonzero and fit after offset 10. With a 15-byte reply, lengths 1 to 5
        // pass.
        if (dataLen == 0 || dataLen > packets.length - 10) {
            logger.d(logTag, "data_len = " + dataLen);

            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        packet.setStatus(PacketStatusEnum.Success);
        respSuccess = true;
        statusCode = 0;

        byte[] data = new byte[dataLen];
        // The copy starts at offset 10, so its first two bytes are the echoed type and index.
        System.arraycopy(packets, 10, data, 0, dataLen);

        // wrapped is not assigned in this class, so the side reported depends on the value it
        // inherits.
        controller.onFullAdaptiveAncPerformanceData(wrapped ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT, dataIndex, data);
    }
}
