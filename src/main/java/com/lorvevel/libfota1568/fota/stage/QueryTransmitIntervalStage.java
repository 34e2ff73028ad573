/*
 * Queries the device's transmit interval for the given mode and passes the result to the
 * callbacks. sendRequest queues one request with payload {1, mode} and records it in
 * pendingPackets under stageName. onResponse looks up that same entry, so sendRequest must run
 * first. A reply is used once only, and only if its race type matches, its status is zero, it has
 * at least 11 bytes and the pending entry is not yet answered.
 */
package com.lorvevel.libfota1568.fota.stage;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;

import app.util.bytes.HexUtils;

public class QueryTransmitIntervalStage extends FotaBaseStage {
    private byte mode;

    public QueryTransmitIntervalStage(FotaStateCallbacks fotaStateCallbacks, byte mode) {
        super(fotaStateCallbacks);
        this.mode = mode;
        raceId = 7196;
        expectedRaceType = 93;
        stageName = "FotaStage_07";
    }

    @Override
    public final boolean onResponse(int raceId, byte[] packet, byte status, int raceType) {
        if (raceType != expectedRaceType) {
            logger.d(stageName, "state = raceType: " + raceType);
            return false;
        }

        if (status != 0) {
            return false;
        }

        if (packet == null || packet.length < 11) {
            return false;
        }

        RacePacket pkt = pendingPackets.get(stageName);
        if (pkt.isAnswered()) {
            return false;
        }

        byte modeByte = packet[8];
        // Byte 8 carries the mode and bytes 9 and 10 the interval. Byte 10 is passed as the first
        // argument to packShortBigEndian.
        short transmitInterval = HexUtils.packShortBigEndian(packet[10], packet[9]);
        callbacks.setTransmitInterval(modeByte, transmitInterval);
        pkt.markAnswered();
        return true;
    }

    @Override
    public final void sendRequest() {
        logger.d("", "fota_step = Query Transmit Interval");
        byte[] payload = new byte[]{1, mode};
        RacePacket packet = new RacePacket((byte) 90, raceId, payload);
        sendQueue.offer(packet);
        pendingPackets.put(stageName, packet);
    }
}
