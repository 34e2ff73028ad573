/*
 * Asks the device for the value held under module 24 and forwards it to the controller.
 * enqueueRequest builds one packet carrying moduleId, queues it in cmdQueue and files it in
 * packetsByName under logTag. processResponse fetches that same packet by logTag to mark it
 * Success or NotSend, so enqueueRequest must run first.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;
import app.util.bytes.HexUtils;

public class AdvancedGetAdaptiveEqDetectionRuntimeStatusStage extends XmlRaceStage {

    /**
     * Sent in the request and checked against the module id echoed back in the response.
     */
    private short moduleId = (short) 24;

    public AdvancedGetAdaptiveEqDetectionRuntimeStatusStage(AncController controller) {
        super(controller);
        logTag = "AdvancedStageGetAdaptiveEqDetectionRuntimeStatus";

        raceId = 0x0901;
        respType = 91;
    }

    @Override
    public final void enqueueRequest() {
        byte[] paramList = HexUtils.shortToLittleEndianBytes(moduleId);
        RacePacket packet = new RacePacket((byte) 90, raceId, paramList);
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);
    }

    @Override
    public final void processResponse(int raceId, byte[] payload, byte status, int error) {
        logger.d(logTag, "resp packet: " + HexUtils.bytesToHexString(payload));
        RacePacket packet = packetsByName.get(logTag);

        // A reply is rejected if it is for another raceId, is shorter than 10 bytes or has a
        // nonzero payload[8]. payload[9] is read below, so 10 bytes is the minimum.
        if (raceId != this.raceId || payload.length < 10 || payload[8] != 0) {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }

        short module = HexUtils.packShortBigEndian(payload[7], payload[6]);
        logger.d(logTag, "module id = " + module);
        if (module != moduleId) {
            respSuccess = false;
            statusCode = -1;
            packet.setStatus(PacketStatusEnum.NotSend);
            return;
        }
        byte runtime = payload[9];

        packet.setStatus(PacketStatusEnum.Success);
        respSuccess = true;
        statusCode = 0;
        controller.notifyAdaptiveEqDetectionRuntimeStatus(payload[8], runtime);
    }

}
