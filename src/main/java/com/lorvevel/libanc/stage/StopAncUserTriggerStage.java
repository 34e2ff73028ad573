/*
 * Sends the stop request with sub-command 2 both directly and wrapped for relay, both under raceId
 * 0x0E13, and restores the controller's default timeout once a response arrives. Both packets are
 * filed under the same logTag key, so processResponse updates whichever packet packetsByName
 * returns for that key.
 */
package com.lorvevel.libanc.stage;

import com.lorvevel.libanc.AncController;
import com.lorvevel.libbase.RaceCommand.packet.PacketStatusEnum;
import com.lorvevel.libbase.RaceCommand.packet.RacePacket;

public class StopAncUserTriggerStage extends XmlRaceStage {

    protected byte[] buffer = new byte[2];
    protected byte subCommand;
    protected boolean flag;

    public StopAncUserTriggerStage(AncController controller, boolean flag) {
        super(controller);
        logTag = "AncStageStopAncUserTrigger";

        raceId = 0x0E13;
        respType = 93;
        wrappedRaceId = 0x0E13;
        wrappedRespType = 93;

        subCommand = 2;
        this.flag = flag;
    }

    @Override
    public final void enqueueRequest() {
        // The same two-byte buffer, 2 then 1, is the payload of both packets.
        buffer[0] = subCommand;
        buffer[1] = 1;
        RacePacket packet = new RacePacket((byte) 90, raceId, buffer);
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);

        packet = new RacePacket((byte) 90, wrappedRaceId, buffer);
        packet = wrapForRelay(packet);
        cmdQueue.offer(packet);
        packetsByName.put(logTag, packet);

        // set a timer for this invoke
        manager.setTimeout(60000);
    }

    @Override
    public final void processResponse(int raceId, byte[] payload, byte status, int error) {

        logger.d(logTag, "resp status: " + status);
        RacePacket packet = packetsByName.get(logTag);

        // Any response is marked Success with statusCode 0; status is only logged.
        packet.setStatus(PacketStatusEnum.Success);
        statusCode = 0;

        this.manager.setTimeout(AncController.defaultTimeout);
    }
}
