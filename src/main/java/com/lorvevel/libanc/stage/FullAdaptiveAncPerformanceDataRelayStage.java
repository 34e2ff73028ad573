/*
 * Fetches one chunk of full adaptive ANC performance data from the partner side. It wraps an id
 * 3622 request inside a relay packet of id 3329. The dataType and dataIndex given to the
 * constructor go into the request and must come back at reply bytes 10 and 11. processResponse
 * then reads a 16-bit length from bytes 9 and 8 and hands that many bytes, starting at offset 10,
 * to the controller. Every failed check sets respSuccess false, statusCode -1 and the packet to
 * NotSend.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import com.lorvevel.libbase.constant.AgentPartnerEnum;

public class FullAdaptiveAncPerformanceDataRelayStage extends XmlRaceStage {
    //raw fields
    protected byte dataId = 0x0f;
    /**
     * The default of zero is replaced by the constructor argument.
     */
    protected byte dataType = 0x00;
    protected byte dataIndex = 0x00;
    protected AgentPartnerEnum partner = AgentPartnerEnum.PARTNER;

    public FullAdaptiveAncPerformanceDataRelayStage(AncController controller, byte dataType, byte dataIndex) {
        super(controller);
        logTag = "AncStageGetFullAdaptiveAncPerformanceDataRelay";

        raceId = 3329;
        respType = 93;

        wrappedRaceId = 3622;
        wrappedRespType = 91;

        // Setting wrapped to true makes processResponse report the data as coming from PARTNER.
        wrapped = true;
        this.dataType = dataType;
        this.dataIndex = dataIndex;
    }

    @Override
    public final void enqueueRequest() {

        // The inner payload is: zero, dataId, 2, zero, then dataType and dataIndex.
        byte[] params = new byte[]{0x00, dataId, 0x02, 0x00, dataType, dataIndex};
        RacePacket packet = wrapForRelay(new RacePacket((byte) 90, wrappedRaceId, params));
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] packets, byte raceType, int enableStatus) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(packets));
        RacePacket packet = packetsByName.get(logTag);

        // The reply is matched against the inner id 3622, not this.raceId, which holds the relay
        // id 3329.
        if (raceId != 3622) {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        // Byte 7 must echo dataId (0x0f), and bytes 10 and 11 must echo the requested type and
        // index.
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

        // A zero length is rejected, and the length may not run past the end of the array from
        // offset 10. For a 20-byte reply, a length of 10 passes and 11 fails.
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
        // Copying starts at offset 10, so the chunk begins with the echoed dataType and dataIndex
        // bytes.
        System.arraycopy(packets, 10, data, 0, dataLen);

        // wrapped is set to true in the constructor, so PARTNER is what gets passed here.
        controller.onFullAdaptiveAncPerformanceData(wrapped ? AgentPartnerEnum.PARTNER : AgentPartnerEnum.AGENT, dataIndex, data);
    }
}
