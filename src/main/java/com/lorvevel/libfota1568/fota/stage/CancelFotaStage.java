/*
 * Drives the cancel step of the update flow. sendCommand queues one packet with id 7171 and stores
 * it under the stage name, and handleResponse later fetches that same packet to accept a single
 * successful reply. On that reply it clears the shared in-progress flag and reports a user-cancel
 * error through the callbacks.
 */
package com.lorvevel.libfota1568.fota.stage;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;

public class CancelFotaStage extends FotaBaseStage {
    private boolean isAgent;
    private byte cancelReason;

    public CancelFotaStage(FotaStateCallbacks callbacks, boolean isAgent, byte cancelReason) {
        super(callbacks);
        this.packetId = 7171;
        this.isAgent = isAgent;
        this.cancelReason = cancelReason;
        // The cancel reply is expected within 3000 ms.
        this.timeoutMs = 3000;
        stageName = "FotaStage_06_Cancel";
    }

    @Override
    public final boolean handleResponse(int checksum, byte[] payload, byte event_Type, int raceType) {
        // Only event type 0 counts as this stage's reply.
        if (event_Type != 0) return false;
        RacePacket packet = pendingPackets.get(stageName);
        // A repeated reply is ignored, so the user-cancel error is reported at most once.
        if (packet.isResponded()) return false;
        RacePacket.setFotaInProgress(false);
        packet.setResponded();
            callbacks.onFotaError(LorvevelFotaErrorEnum.USER_CANCELED);

        return true;
    }


    @Override
    public final void sendCommand() {
        logger.d("", "fota_step = FOTA Cancel");
        // Mode is 0x01 by default and 0x03 when acting as agent.
        byte mode = 0x01;
        if (isAgent) {
            mode = 0x03;
        }
        // Three payload bytes: a leading 7, the mode, then the caller's reason. For example, agent
        // mode with reason 2 gives {7, 3, 2}.
        byte[] playload = new byte[]{(byte) 7, mode, cancelReason};
        RacePacket p = new RacePacket((byte) 0x5A, 7171, playload);
        outgoingQueue.offer(p);
        pendingPackets.put(stageName, p);
    }
}
