/*
 * Sends an unlock request, an UnlockPacket with the one-byte payload {0}, and records it in
 * pendingPackets under stageName. The reply's contents are not read. A zero status marks the entry
 * answered the first time and returns true, while a non-zero status or a repeat reply returns
 * false.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

import command.UnlockPacket;

/**
 * Fota stage 01: Unlock (single)
 */
public class UnlockStage extends FotaBaseStage {
    public UnlockStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        raceId = 1794;
        stageName = "01_Unlock";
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
        byte[] payload = {0};
        UnlockPacket pkt = new UnlockPacket(payload);
        sendQueue.offer(pkt);
        pendingPackets.put(stageName, pkt);
    }
}
