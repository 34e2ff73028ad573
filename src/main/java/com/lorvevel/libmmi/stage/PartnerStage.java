/*
 * Sends a RaceRequestPacket under command 3328 and scans the reply for a device of type 5.
 * handleResponse reads the bytes from offset 6 onward as (deviceType, deviceId) pairs into Dst
 * objects. It logs when no pair has type 5, and it sets success and resultCode to 0 whether or not
 * one is found.
 */
package com.lorvevel.libmmi.stage;

import com.lorvevel.libbase.relay.Dst;
import com.lorvevel.libmmi.LorvevelMmiManager;
import race.RaceRequestPacket;

import java.util.ArrayList;
import java.util.List;

public class PartnerStage extends MmiStage2 {

    public PartnerStage(LorvevelMmiManager mmiManager) {
        super(mmiManager);
        initParams();
    }

    public PartnerStage(LorvevelMmiManager mmiManager, int stageIndex) {
        super(mmiManager);
        initParams();
        this.stageIndex = stageIndex;
    }

    @Override
    public final void sendRequest() {
        RaceRequestPacket p = new RaceRequestPacket();
        queue.offer(p);
        packetMap.put(stageName, p);
    }

    @Override
    public final void handleResponse(int commandId, byte[] response, byte status, int index) {
        List<Dst> dsts = new ArrayList<>();
        final int startIndex = 6;
        // A lone trailing byte is skipped. An 11-byte reply gives pairs at offsets 6–7 and 8–9 and
        // leaves byte 10 unread.
        for (int i = startIndex; i < response.length - 1; i+=2) {
            Dst dst = new Dst();
            dst.deviceType = response[i];
            dst.deviceId = response[i+1];
            dsts.add(dst);
        }

        Dst partner = null;
        for (Dst dst : dsts) {
            if (dst.deviceType == 5) {
                partner = dst;
                break;
            }
        }
        if (partner == null) {
            logger.d(stageName, "partner not existing");
        }

        success = true;
        resultCode = 0;
    }

    final void initParams() {
        this.commandId = 3328;
        this.packetType = 91;
    }
}
