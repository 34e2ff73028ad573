/*
 * Starts the update transaction by queuing a StartTransactionPacket and recording it under
 * stageName. The first reply with zero status marks that entry answered. A second reply, or one
 * with a non-zero status, returns false. No payload bytes are read, so no length check is needed.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

import command.StartTransactionPacket;

/**
 * Fota stage 1: Start Transaction
 */
public class StartTransactionStage extends FotaBaseStage {
    public StartTransactionStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        raceId = 7178;
        stageName = "01_StartTranscation";
    }

    @Override
    public final boolean onResponse(int raceId, byte[] packet, byte status, int raceType) {
        if (status != 0) {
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
        StartTransactionPacket pkt = new StartTransactionPacket();
        sendQueue.offer(pkt);
        pendingPackets.put(stageName, pkt);
    }
}
