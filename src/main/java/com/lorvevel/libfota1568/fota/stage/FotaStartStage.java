/*
 * Runs the first step of the update flow. sendCommand sets the shared in-progress flag, then
 * queues a packet with id 7176 carrying a mode byte and a firmware byte, and stores it under the
 * stage name. handleResponse marks that packet answered on event type 0. Any other event type
 * clears the flag and records FOTA_START_FAIL in the inherited error fields instead of calling the
 * callbacks.
 */
package com.lorvevel.libfota1568.fota.stage;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;

public class FotaStartStage extends FotaBaseStage {
    private boolean isAgent;
    public FotaStartStage(FotaStateCallbacks callbacks, boolean isAgent) {
        super(callbacks);
        this.packetId = 7176;
        this.isAgent = isAgent;
        this.expectedRaceType = 93;
        stageName = "FotaStage_00_Start";
    }

    @Override
    public final boolean handleResponse(int checksum, byte[] payload, byte event_Type, int raceType) {
        RacePacket packet = pendingPackets.get(stageName);
        // A reply to an already answered packet is ignored.
        if (packet.isResponded()) return false;

        if (event_Type == 0) {
            packet.setResponded();
        } else {
            RacePacket.setFotaInProgress(false);
            errorOccurred = true;
            errorCode = LorvevelFotaErrorEnum.FOTA_START_FAIL;
            return true;
        }
        return true;
    }

    @Override
    public final void sendCommand() {
        logger.d("", "fota_step = FOTA Start");
        // Mode is 0x03 for agent and 0x01 otherwise. In both branches the firmware byte comes from
        // the agent info mode.
        byte firmwareInfo, mode;
        if (isAgent) {
            firmwareInfo = callbacks.getAgentInfo().mode.getValue();
            mode = 0x03;
        } else {
            firmwareInfo = callbacks.getAgentInfo().mode.getValue();
            mode = 0x01;
        }
        RacePacket packet = new RacePacket((byte) 90, 7176, new byte[]{mode, firmwareInfo});
        // The flag is set before the packet is queued, so it is already true while the start
        // command is pending.
        RacePacket.setFotaInProgress(true);
        outgoingQueue.offer(packet);
        pendingPackets.put(stageName, packet);
    }
}
