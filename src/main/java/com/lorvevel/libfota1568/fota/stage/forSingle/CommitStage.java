/*
 * Sends the commit request, raceId 7170 with a single zero byte, and accepts only a zero-status
 * reply to the pending entry stored under stageName. A non-zero status records COMMIT_FAIL. When
 * no error has been seen, isErrorOccurred first blocks in callbacks.awaitDisconnect, so a caller
 * checking this stage also waits for the device to drop the link.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.LorvevelFotaErrorEnum;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

/**
 * Fota stage 5: Commit
 */
public class CommitStage extends FotaBaseStage {
    public CommitStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        raceId = 7170;
        expectedRaceType = 90;
        stageName = "05_Commit";
    }

    @Override
    public final boolean onResponse(int raceId, byte[] packet, byte status, int raceType) {
        if (status != 0) {
            errorOccurred = true;
            errorCode = LorvevelFotaErrorEnum.COMMIT_FAIL;
            return false;
        }

        RacePacket pkt = pendingPackets.get(stageName);
        if (pkt.isAnswered()) {
            return false;
        }
        pkt.markAnswered();
        return true;
    }

    @Override
    public final void sendRequest() {
        logger.d("", "fota_step = Commit");
        RacePacket pkt = new RacePacket((byte) 90, raceId, new byte[]{0});
        sendQueue.offer(pkt);
        pendingPackets.put(stageName, pkt);
    }

    @Override
    public final boolean isErrorOccurred() {
        // This wait runs on every call that finds no error, not only on the first call.
        if (!errorOccurred) {
            logger.d(stageName, "state = wait for Disconnected/RHO Done event with timeout 15 sec");
            callbacks.awaitDisconnect();
        }
        return super.isErrorOccurred();
    }
}
