/*
 * Requests the full adaptive ANC status with id 3622 and statusId 0x0d, and builds an
 * AdaptiveAncSettings from the reply. A reply passes with the matching id, at least 13 bytes, zero
 * at byte 6 and statusId at byte 7. Byte 8 decides which constructor is used and which bytes are
 * read. raceType is ignored; rejections set respSuccess false, statusCode -1 and NotSend.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import coefficient.AdaptiveAncSettings;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class FullAdaptiveAncStatusStage extends XmlRaceStage {

    private byte statusId = 0x0d;

    public FullAdaptiveAncStatusStage(AncController controller) {
        super(controller);
        logTag = "AncStageGetFullAdaptiveAncStatus";

        raceId = 3622;
        respType = 91;
    }

    @Override
    public final void enqueueRequest() {

        byte[] params = new byte[]{0x00, statusId, 0x00, 0x00};
        RacePacket packet = new RacePacket((byte) 90, raceId, params);
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] packets, byte raceType, int enableStatus) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(packets));
        RacePacket packet = packetsByName.get(logTag);

        // Byte 12 is the highest index read, so 13 bytes are needed.
        if (raceId != this.raceId ||
                packets.length < 13 ||
                packets[6] != 0x00 ||
                packets[7] != statusId) {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        AdaptiveAncSettings returnData;
        byte mode = packets[8];
        // Mode 0x02 uses only bytes 9 and 12. Any other mode also passes bytes 11 and 10, in that
        // order, between them.
        if(mode == 0x02){
            returnData = new AdaptiveAncSettings(mode,
                    packets[9],
                    packets[12]);
        } else {
            returnData = new AdaptiveAncSettings(mode,
                    packets[9],
                    packets[11],
                    packets[10],
                    packets[12]);
        }

        packet.setStatus(PacketStatusEnum.Success);
        respSuccess = true;
        statusCode = 0;
        // Byte 6 was checked to be zero, so the first argument is always 0.
        controller.onFullAdaptiveAncStatus(packets[6], returnData);
    }
}
