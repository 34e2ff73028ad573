/*
 * Pings the peer with a raw type-90 packet whose payload is 1 followed by the role byte. A counter
 * shared by all instances is reset to zero by any successful reply.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicInteger;

public class TwsPingStage extends FotaBaseStage {

    /**
     * Static, so every TwsPingStage and every caller of nextPingCounter share it; AtomicInteger
     * keeps concurrent increments from being lost.
     */
    public static AtomicInteger pingCounter = new AtomicInteger(0);

    public static void resetPingCounter() {
        pingCounter.set(0);
    }

    public static int nextPingCounter() {
        // Returns the new value, so the first call after a reset gives 1.
        return pingCounter.addAndGet(1);
    }

    private byte role;

    public TwsPingStage(FotaStateCallbacks callbacks, byte peerAddr) {
        super(callbacks);
        this.raceId = 7195;
        // Sent as the second payload byte.
        this.role = peerAddr;
        this.raceType = 93;
        this.tag = "FotaStageTwsPing";
    }

    @Override
    public final boolean onResponse(int id, byte[] payload, byte status, int type) {
        boolean ret = false;
        if (status == 0) {
            // The reset runs before the duplicate check, so a repeated success also clears the
            // counter.
            resetPingCounter();

            RacePacket pt = packetMap.get(this.tag);
            if (pt.isResponded()) return ret;
            pt.markResponded();
            ret = true;
        }
        return ret;
    }

    @Override
    public final void onStart() {
        super.onStart();

        RacePacket pkt = new RacePacket((byte) 90, 7195);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // write(int) keeps only the low 8 bits and throws no checked exception.
        out.write(1);
        out.write(this.role);
        pkt.setPayload(out.toByteArray());
        cmdQ.offer(pkt);
        packetMap.put(this.tag, pkt);
    }
}
