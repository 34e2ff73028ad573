/*
 * Sends writeValue as a SendFotaPacketCommand whose payload is its low two bytes repeated twice,
 * and finishes on the first successful type-93 reply.
 */
package com.lorvevel.libfota1568.fota.stage.forTws;

import com.lorvevel.libfota1568.RaceCommand.packet.RacePacket;
import com.lorvevel.libfota1568.fota.FotaStateCallbacks;
import com.lorvevel.libfota1568.fota.stage.FotaBaseStage;
import app.fota.command.SendFotaPacketCommand;

public class TwsWriteStateStage extends FotaBaseStage {
    /**
     * Only the low 16 bits are sent.
     */
    private int writeValue;

    public TwsWriteStateStage(FotaStateCallbacks callbacks, int writeStatus) {
        super(callbacks);
        this.writeValue = writeStatus;
        this.raceType = 93;
        this.tag = "FotaStageTwsWriteState";
    }

    @Override
    public final boolean onResponse(int id, byte[] payload, byte status, int type) {
        boolean ret = false;
        // Other types and nonzero statuses return false, and so does a repeat of a successful
        // reply.
        if (type != 93) {
            Log2.d(tag, "state = raceType: " + type);
        } else {
            if (status == 0) {
                RacePacket pt = packetMap.get(this.tag);
                if (pt.isResponded()) return ret;
                pt.markResponded();
                ret = true;
            }
        }

        return ret;
    }

    @Override
    public final void onStart() {
        // low byte first, the state is sent twice
        byte b0 = (byte) (writeValue & 0xFF);
        byte b1 = (byte) (writeValue >> 8 & 0xFF);
        // Example: 0x0102 gives {0x02, 0x01, 0x02, 0x01}.
        byte[] data = {b0, b1, b0, b1};
        RacePacket pkt = new SendFotaPacketCommand(data);
        raceId = pkt.getRaceId();
        cmdQ.offer(pkt);
        packetMap.put(this.tag, pkt);
    }
}
