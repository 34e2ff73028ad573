/*
 * Requests the ear compensation status with id 3606 and hands three result bytes to the
 * controller. enqueueRequest queues one packet and stores it in packetsByName under logTag.
 * processResponse fetches the packet by that same key, so enqueueRequest must run before a reply
 * arrives. A reply with another id, fewer than 18 bytes, or a byte 10 that differs from
 * expectedIndex is dropped without changing any status.
 */
package com.lorvevel.libanc.stage;

import app.util.bytes.HexUtils;
import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class EarCompensationStatusStage extends XmlRaceStage {
    private int mode = 2;
    private int expectedIndex = 2;

    public EarCompensationStatusStage(AncController controller) {
        super(controller);
        logTag = "AncStageGetEarCompensationStatus";

        raceId = 3606;
        respType = 93;
    }

    @Override
    public final void enqueueRequest() {
        // The six-byte payload carries mode at offset 0 and expectedIndex at offset 3; the reply
        // must echo expectedIndex at byte 10.
        byte[] params = new byte[]{(byte) mode, 3, 0, (byte) expectedIndex, 0, 1};
        RacePacket packet = new RacePacket((byte) 90, raceId, params);
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);
    }


    @Override
    public final void processResponse(int raceId, byte[] packets, byte raceType, int enableStatus) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(packets));
        RacePacket packet = packetsByName.get(logTag);
        if (raceId != this.raceId) {
            return;
        }
        // Bytes 15 to 17 are read below, so 18 bytes is the shortest reply that can be used.
        if (packets.length < 18) {
            return;
        }
        if (packets[10] != expectedIndex) {
            return;
        }
        // A raceType of 0 counts as success, and only then are bytes 15, 16 and 17 passed on.
        if (raceType == 0) {
            packet.setStatus(PacketStatusEnum.Success);
            respSuccess = true;
            statusCode = 0;
            controller.onEarCompensationStatus(packets[15], packets[16], packets[17]);
        } else {
            // On a nonzero raceType only the packet status changes; respSuccess and statusCode
            // keep whatever values they had.
            packet.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
