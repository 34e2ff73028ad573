/*
 * Sends a five-byte payload that carries a mode byte as a 0x5A packet under race id 0x0E06.
 * processResponse accepts only responses whose byte 7 is 0x0A, the second payload byte, and calls
 * controller.onAncOn when the status is zero.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

import java.io.ByteArrayOutputStream;

import anc.AncRuntimeState;

public class AncOnStage extends XmlRaceStage {
    private byte ancMode;

    public AncOnStage(AncController manager) {
        super(manager);
        logTag = "AncStageAncOn";
        raceId = 0x0E06;
        respType = 0x5B;
        // Without an explicit mode, the value is read from the shared AncRuntimeState when the
        // stage is constructed, not when the request is sent.
        ancMode = (byte) AncRuntimeState.ancMode;
    }

    public AncOnStage(AncController manager, int ancMode) {
        super(manager);
        raceId = 0x0E06;
        respType = 0x5B;
        // Only the low eight bits survive the byte cast, so 0x101 becomes 0x01.
        this.ancMode = (byte) ancMode;
    }

    @Override
    public final void enqueueRequest() {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        os.write(0x00);
        os.write(0x0A);
        os.write(ancMode);
        os.write(0x00);
        os.write(0x01);
        byte[] payload = os.toByteArray();

        RacePacket queuePacket
                = new RacePacket((byte) 0x5A, raceId, payload);

        cmdQueue.offer(queuePacket);
        packetsByName.put(logTag, queuePacket);
    }

    @Override
    public final void processResponse(int raceId, byte[] packet, byte statusCode,  int respType) {

        RacePacket req = packetsByName.get(logTag);
        // Any other response still leaves respSuccess true and statusCode 0, so handleResp counts
        // the task as completed while the packet stays NotSend.
        if (packet[7] != 0x0A) {
            req.setStatus(PacketStatusEnum.NotSend);
            respSuccess = true;
            this.statusCode = 0;
            return;
        }

        logger.d(logTag, "resp status: " + statusCode);

        if (statusCode == 0) {
            req.setStatus(PacketStatusEnum.Success);
            respSuccess = true;
            this.statusCode = 0;

            controller.onAncOn(statusCode);
        } else {
            req.setStatus(PacketStatusEnum.NotSend);
        }
    }
}
