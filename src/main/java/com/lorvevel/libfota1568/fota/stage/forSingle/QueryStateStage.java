/*
 * Queries the device's update state and passes reply bytes 7 and 8 to
 * callbacks.onQueryStateResult. The request is a QueryStatePacket stored in pendingPackets under
 * stageName. A reply is used only if its status is zero, it has at least 9 bytes and that entry
 * has not yet been answered.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

import command.QueryStatePacket;

/**
 * Fota stage 0: Query State
 */
public class QueryStateStage extends FotaBaseStage {
    public QueryStateStage(FotaStateCallbacks callbacks) {
        super(callbacks);
        raceId = 7172;
        stageName = "00_QueryState";
    }

    @Override
    public final boolean onResponse(int raceId, byte[] packet, byte status, int raceType) {
        if (status != 0) {
            return false;
        }

        if (packet == null || packet.length < 9) {
            return false;
        }

        RacePacket pkt = pendingPackets.get(stageName);
        if (pkt.isAnswered()) {
            return false;
        }
        pkt.markAnswered();

        // The two bytes keep their reply order, with byte 7 first.
        byte[] cookieByte = {packet[7], packet[8]};

        callbacks.onQueryStateResult((cookieByte));

        return true;
    }

    @Override
    public final void sendRequest() {
        logger.d("", "fota_step = FOTA QueryState");
        QueryStatePacket pkt = new QueryStatePacket();
        sendQueue.offer(pkt);
        pendingPackets.put(stageName, pkt);
    }
}
