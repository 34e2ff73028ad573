/*
 * Sends writeValue to the device as a two-byte WriteStatePacket, low byte first, and finishes once
 * the first successful reply marks that packet responded.
 */
package com.lorvevel.libfota1568.fota.stage.forSingle;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import single.WriteStatePacket;

/**
 * write state
 */
public class SingleWriteStateStage extends FotaBaseStage {
    /**
     * Only the low 16 bits are sent.
     */
    private int writeValue;

    public SingleWriteStateStage(FotaStateCallbacks callbacks, int writeStatus) {
        super(callbacks);
        this.raceId = 7174;
        this.writeValue = writeStatus;
        this.tag = "FotaStage_WriteState";
    }

    @Override
    public final boolean onResponse(int id, byte[] payload, byte status, int type) {
        boolean ret = false;
        if (status == 0) {
            // onStart stores the packet under tag and must run first, or this lookup is null.
            // Later successful replies return false.
            RacePacket pt = packetMap.get(this.tag);
            if (pt.isResponded()) return ret;
            pt.markResponded();
            ret = true;
        }
        return ret;
    }

    @Override
    public final void onStart() {
        // low byte first
        byte b0 = (byte) (writeValue & 0xFF);
        // Example: 0x0311 gives {0x11, 0x03}.
        byte b1 = (byte) (writeValue >> 8 & 0xFF);
        byte[] data = {b0, b1};
        WriteStatePacket pkt = new WriteStatePacket(data);
        cmdQ.offer(pkt);
        packetMap.put(this.tag, pkt);
    }
}
