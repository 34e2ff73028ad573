/*
 * Sends a fixed three-byte payload (0x00, 0x0B, 0x01) as a 0x5A packet under race id 0x0E06 and
 * records the outcome on that packet. processResponse handles only responses whose byte 7 is 0x0B,
 * the same value as the second payload byte. On a zero status it marks the stored packet Success;
 * otherwise it marks it NotSend, which isRetryUpToLimit will queue again.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

import java.io.ByteArrayOutputStream;

public class AncOffStage extends XmlRaceStage {
    public AncOffStage(AncController manager) {
        super(manager);
        raceId = 0x0E06;
        respType = 0x5B;
    }

    @Override
    public final void enqueueRequest() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(0x00);
        os.write(0x0B);
        os.write(0x01);

        byte[] payload = os.toByteArray();

        RacePacket queuePacket
                = new RacePacket((byte) 0x5A, raceId, payload);

        cmdQueue.offer(queuePacket);
        packetsByName.put(logTag, queuePacket);
    }

    @Override
    public final void processResponse(int raceId, byte[] packet, byte statusCode,  int respType) {

        if (packet[7] != 0x0B) {
            return;
        }

        logger.d(logTag, "AncStageAncOff resp status: " + statusCode);

        RacePacket req = packetsByName.get(logTag);
        if (statusCode == 0) {
            req.setStatus(PacketStatusEnum.Success);
        } else {
            req.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
