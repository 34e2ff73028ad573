/*
 * Asks the device to check integrity in relay mode. The request uses raceId 7169 with a fixed mode
 * of 1 and the storage type from the callbacks, and is stored in pendingPackets under stageName.
 * onResponse reads the recipient count, recipient and storage type from bytes 7 to 9, for logging
 * only. A zero status marks the request answered and clears skipType; any other status sets
 * errorOccurred and a skip type for the partner-state stages.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import com.lorvevel.libfota1568.fota.stage.ILorvevelFotaStage;

import java.io.ByteArrayOutputStream;

/**
 * Fota stage 4: Check Integrity (relay)
 */
public class CheckIntegrityRelayStage extends FotaBaseStage {
    private byte mode = 1;
    private boolean done = false;

    public CheckIntegrityRelayStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        raceId = 7169;
        stageName = "FotaStage_04_CheckIntegrityRelay";
        expectedRaceType = 93;
    }

    @Override
    public final boolean onResponse(int raceId, byte[] packet, byte status, int raceType) {
        RacePacket pkt = pendingPackets.get(stageName);
        // done is set as soon as a request is pending, before the length and status checks. So
        // isCompleted turns true on the first response that reaches this stage, even if that
        // response is then rejected.
        if (pkt != null) {
            done = true;
            if (pkt.isAnswered()) {
                return false;
            }
        }
        if (packet == null || packet.length < 10) {
            return false;
        }
        byte recipientCount = packet[7];
        logger.d(stageName, String.format("state = recipientCount: %02X", recipientCount));
        byte recipient = packet[8];
        logger.d(stageName, String.format("state = recipient: %02X", recipient));
        byte storage_type = packet[9];
        logger.d(stageName, String.format("state = storageType: %02X", storage_type));


        if (status == 0) {
            pkt.markAnswered();
          skipType = ILorvevelFotaStage.SKIP_TYPE.None;
        } else {
            skipType = ILorvevelFotaStage.SKIP_TYPE.WritePartnerStateCheckIntegrity_stages;
            errorOccurred = true;
        }
        return true;
    }

    @Override
    public final void sendRequest() {
        RacePacket pkt = new RacePacket((byte) 90, 7169);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The payload is three bytes, in this order: 1, mode, then the storage type.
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
