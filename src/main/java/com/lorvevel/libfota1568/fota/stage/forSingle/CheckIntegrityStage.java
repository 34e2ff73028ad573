/*
 * Sends the integrity-check request with raceId 7169 for the given mode and storage type, then
 * uses the reply to decide which later stages are skipped. The request is keyed by stageName in
 * pendingPackets, and completion is reported through done, which the first response sets. A
 * successful reply, or a failed one that names recipient 1, counts as completed; any other failure
 * sets errorOccurred.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;

import java.io.ByteArrayOutputStream;

/**
 * Fota stage 4: Check Integrity
 */
public class CheckIntegrityStage extends FotaBaseStage {
    private boolean done = false;
    private byte mode;
    public CheckIntegrityStage(FotaStateCallbacks callbacks, byte mode) {
        super(callbacks);
        raceId = 7169;
        this.mode = mode;
        expectedRaceType = 93;
        stageName = "04_CheckIntegrity";
    }

    @Override
    public final boolean onResponse(int raceId, byte[] packet, byte status, int raceType) {
        RacePacket pkt = pendingPackets.get(stageName);
        if (pkt != null) {
            // Set before any validation, so isCompleted returns true after the first response once
            // a request exists, whether or not that response is accepted.
            done = true;
            if (pkt.isAnswered()) {
                return false;
            }
        }

        if (packet == null || packet.length < 10) {
            return false;
        }

        byte recipient_count = packet[7];
        logger.d(stageName, String.format("state = recipientCount: %02X", recipient_count));

        byte recipient = packet[8];
        logger.d(stageName, String.format("state = recipient: %02X", recipient));

        byte storage_type = packet[9];
        logger.d(stageName, String.format("state = storageType: %02X", storage_type));

        if (status == 0) {
            pkt.markAnswered();
            // With status 0, skipType becomes None only when the callbacks already report
            // All_stages. Otherwise the partner-state and integrity stages are marked for
            // skipping.
            if(callbacks.getSkipType() != ILorvevelFotaStage.SKIP_TYPE.All_stages) {
                skipType = ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages;
            }else {
                skipType = ILorvevelFotaStage.SKIP_TYPE.None;
            }
            completedCount++;
        } else {
            // A failure from recipient 1 is still marked answered and counted; it only steers
            // later stages to be skipped. A failure from any other recipient makes the stage fail.
            if(recipient == 1 ) {
                pkt.markAnswered();
                skipType = ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages;
                completedCount++;
            } else {
                skipType = ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages;
                errorOccurred = true;
            }
        }
        return true;
    }

    @Override
    public final void sendRequest() {
        RacePacket pkt = new RacePacket((byte) 90, 7169);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(1);
        baos.write(mode);
        baos.write(callbacks.getStorageType());

        byte[] payload = baos.toByteArray();
        pkt.setPayload(payload);
        sendQueue.offer(pkt);
        pendingPackets.put(stageName, pkt);
    }

    @Override
    public final boolean isCompleted() {
        return this.done;
    }
}
